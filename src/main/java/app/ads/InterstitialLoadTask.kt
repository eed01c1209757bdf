/*
 * Starts an interstitial load on the main thread without the timing or loading checks.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadInterstitialTask(owner: InterstitialHost) {
    withContext(Dispatchers.Main) { loadInterstitialJob(owner, owner.activity) }
}
