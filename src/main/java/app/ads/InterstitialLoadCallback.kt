/*
 * Turns the SDK's interstitial load result into calls to two lambdas: a failure calls onFailure
 * with true, and a success passes the loaded ad to onSuccess.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    private val onFailure: (Boolean) -> Unit,
    private val onSuccess: (InterstitialAd) -> Unit
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        ("getInterstitialAd: $adError").also { }
        // The Boolean is always true here, and loadInterstitialJob's handler ignores it.
        onFailure(true)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        onSuccess(ad)
    }
}
