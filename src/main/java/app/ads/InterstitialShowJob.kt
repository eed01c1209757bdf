/*
 * Only runs canShowAdsCheck on the IO dispatcher; it shows nothing itself.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun interstitialShowJob(owner: InterstitialHost) {
    withContext(Dispatchers.IO) { canShowAdsCheck(owner) }
}
