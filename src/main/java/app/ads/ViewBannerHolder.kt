/*
 * Lifecycle observer for a banner whose ad unit id the caller supplies. The first onResume
 * launches loadViewBanner on IO and keeps its job; pause and resume are passed on to the ad view;
 * destroy cancels the job and releases the view. BannerAdListener counts failures here and sets
 * pendingLoad again only while failureCount stays below three.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewBannerHolder(
    val activity: Activity,
    val adUnitId: String,
    val container: ViewGroup
) : DefaultLifecycleObserver {

    var adView: AdView? = null
    var pendingLoad = true
    /**
     * Nothing here resets it, so the three-failure limit covers the whole life of the holder.
     */
    var failureCount = 0
    private var loadJob: Job? = null

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels a load coroutine that is still running when the owner is destroyed.
        loadJob?.cancel()
        loadJob = null
        adView?.destroy()
        adView = null
    }

    override fun onPause(owner: LifecycleOwner) {
        adView?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        adView?.resume()
        if (pendingLoad) {
            pendingLoad = false
            loadJob = CoroutineScope(Dispatchers.IO).launch { loadViewBanner(this@ViewBannerHolder) }
        }
    }
}
