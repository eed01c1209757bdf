/*
 * Decides whether to start an interstitial load. It returns early if the last shown ad is less
 * than five minutes old, or if an ad is already held or loading. Otherwise it marks the host as
 * loading and starts the load on the main thread.
 */
package app.ads

import app.api.AppPrefs
import app.api.PrefKey
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun canShowAdsCheck(owner: InterstitialHost) {
    val lastTimeStampEpochSeconds = AppPrefs.sharedPreferences.getLong(PrefKey.LastAdTime.key, 0L)
    val next = Instant.ofEpochSecond(lastTimeStampEpochSeconds)
    val previous = Instant.ofEpochSecond(Instant.now().epochSecond)

    // Whole minutes since the stored show time. For example, stored 1000 and now 1250 gives 4, so
    // the check below returns.
    val canShowAds = ChronoUnit.MINUTES.between(next, previous).toInt()
    ("canShowAds: $canShowAds").also { }

    // An ad was shown less than 5 minutes ago
    if (canShowAds < 5 && lastTimeStampEpochSeconds != 0L) return
    if (owner.interstitialAd != null || owner.loading) return

    // Set before the 300 ms delay, so a call that arrives during the wait returns at the check
    // above.
    owner.loading = true
    delay(300)
    withContext(Dispatchers.Main) { loadInterstitialJob(owner, owner.activity) }
}
