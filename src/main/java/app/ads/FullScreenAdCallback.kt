/*
 * Passes full-screen interstitial events to three actions the caller supplies. When an ad appears,
 * it records the current epoch second under LastAdTime, which canShowAdsCheck reads to keep its
 * five-minute gap.
 */
package app.ads

import app.api.AppPrefs
import app.api.PrefKey
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.time.Instant

class FullScreenAdCallback(
    private val onDismissed: () -> Unit,
    private val onFailed: () -> Unit,
    private val onShown: () -> Unit
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        onDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        ("onAdFailedToShowFullScreenContent: $adError").also { }
        onFailed()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        onShown()
        // Saved after onShown has run; apply writes the preference to disk asynchronously.
        AppPrefs.editor.putLong(PrefKey.LastAdTime.key, Instant.now().epochSecond).apply()
    }
}
