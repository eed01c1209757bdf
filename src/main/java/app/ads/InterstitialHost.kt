package app.ads

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.launch

/**
 * One screen's interstitial: [load] asks for an ad (at most one every five minutes, see
 * canShowAdsCheck), [show] / [showWithCallbacks] show the loaded one.
 */
class InterstitialHost(val activity: ComponentActivity) {

    var interstitialAd: InterstitialAd? = null
    var loading = false

    fun load() {
        activity.lifecycleScope.launch { interstitialShowJob(this@InterstitialHost) }
    }

    /** Shows the ad; once it is dismissed the next one is loaded. With no ad, [onFail] runs. */
    fun show(onDismiss: () -> Unit, onFail: () -> Unit) = showAd(DismissCallback(onDismiss, this, 1), onFail)

    /** Shows the ad without loading the next one. With no ad, [onFail] runs. */
    fun showWithCallbacks(onDismiss: () -> Unit, onFail: () -> Unit) = showAd(DismissCallback(onDismiss, this, 0), onFail)

    private fun showAd(onDismiss: () -> Unit, onFail: () -> Unit) {
        val ad = interstitialAd
        if (ad == null) {
            onFail()
            return
        }
        ad.fullScreenContentCallback = FullScreenAdCallback(onDismiss, InvokeCallback(onFail, 0), InvokeCallback({}, 1))
        ad.show(activity)
    }
}
