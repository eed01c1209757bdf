/*
 * Creates, sizes and loads the banner for a ViewBannerHolder on the main thread, or empties its
 * container for subscribers. The size depends on the activity's requested orientation and on
 * whether AppPrefs reports a tablet.
 */
package app.ads

import android.content.pm.ActivityInfo
import app.api.AppPrefs
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadViewBanner(holder: ViewBannerHolder) {
    if (!AppPrefs.isSubscribed()) {
        val adRequest = AdRequest.Builder().build()
        withContext(Dispatchers.Main) {
            holder.adView = AdView(holder.activity)
            // Only an explicit portrait request counts. Any other requestedOrientation, including
            // unspecified, takes the landscape branch.
            val size = if (holder.activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                // Portrait uses the full screen width with a fixed height: 100 dp on tablets and
                // 55 dp on other devices.
                AdSize(AdSize.FULL_WIDTH, if (AppPrefs.isTablet(holder.activity)) 100 else 55)
            } else {
                if (AppPrefs.isTablet(holder.activity)) AdSizes.leaderboardSize else AdSizes.bannerSize
            }
            holder.adView?.setAdSize(size)
            holder.adView?.adUnitId = holder.adUnitId
            // Kind 1 makes the listener treat the holder as a ViewBannerHolder and apply the
            // three-failure retry limit.
            holder.adView?.adListener = BannerAdListener(holder, 1)
            holder.adView?.loadAd(adRequest)
        }
    } else {
        withContext(Dispatchers.Main) { holder.container.removeAllViews() }
    }
}
