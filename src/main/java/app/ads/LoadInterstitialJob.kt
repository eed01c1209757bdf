/*
 * Requests one interstitial for the host and keeps loading set while the request is pending.
 * Success stores the ad and clears loading; failure only clears loading and leaves interstitialAd
 * as it was.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

fun loadInterstitialJob(owner: InterstitialHost, activity: Context) {
    owner.loading = true
    val onFailure: (Boolean) -> Unit = { owner.loading = false }
    val onSuccess: (InterstitialAd) -> Unit = { ad ->
        owner.interstitialAd = ad
        owner.loading = false
    }
    val request = AdRequest.Builder().build()
    InterstitialAd.load(activity, "ca-app-pub-0000000000000000/2222222222", request, InterstitialLoadCallback(onFailure, onSuccess))

}
