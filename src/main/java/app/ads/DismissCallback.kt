/*
 * Runs the caller's dismissal action, then drops the host's interstitial. Kind 0 stops there; any
 * other kind also starts a fresh load on the activity's lifecycle scope.
 */
package app.ads

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DismissCallback(
    val onAdDismissed: () -> Unit,
    val owner: InterstitialHost,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                onAdDismissed()
                owner.interstitialAd = null
            }
            else -> {
                onAdDismissed()
                owner.interstitialAd = null
                val activity = owner.activity
                // This reload goes around canShowAdsCheck, so the five-minute gap and the loading
                // check do not apply.
                activity.lifecycleScope.launch { loadInterstitialTask(owner) }
            }
        }
    }
}
