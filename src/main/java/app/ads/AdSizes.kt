/*
 * Holds the standard banner and leaderboard sizes that landscape view banners choose between.
 */
package app.ads

import com.google.android.gms.ads.AdSize

object AdSizes {
    val bannerSize = AdSize.BANNER
    val leaderboardSize = AdSize.LEADERBOARD
}
