/*
 * Builds and loads a medium-rectangle banner for a BannerAdHolder, or empties its container when
 * the user is subscribed. It runs on the IO coroutine started by onResume and moves to the main
 * thread for loadAd and for removing views.
 */
package app.ads

import app.api.AppPrefs
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBanner(holder: BannerAdHolder) {
    // Subscribed users get no ad view; the container is emptied instead.
    val subscriptionCheck = AppPrefs.isSubscribed()
    if (!subscriptionCheck) {

        val adRequest = AdRequest.Builder().build()
        holder.adView = AdView(holder.activity)

        val size = AdSize.MEDIUM_RECTANGLE
        // Tablets get a custom 500 by 400 size; other devices get the standard medium rectangle.
        holder.adView?.setAdSize(if (AppPrefs.isTablet(holder.activity)) AdSize(500, 400) else size)
        holder.adView?.adUnitId = "ca-app-pub-0000000000000000/1111111111"
        // Kind 0 makes the listener treat the holder as a BannerAdHolder.
        holder.adView?.adListener = BannerAdListener(holder, 0)
        withContext(Dispatchers.Main){ holder.adView?.loadAd(adRequest) }
    } else {
        withContext(Dispatchers.Main) { holder.container.removeAllViews() }
    }
}
