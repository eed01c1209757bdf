/*
 * Ties a medium-rectangle banner to an activity's lifecycle. Pause and resume are passed on to the
 * ad view, destroy releases it, and the first resume starts loadBanner on an IO coroutine. After a
 * failed load, BannerAdListener sets pendingLoad back to true, so the next resume tries again.
 */
package app.ads

import android.app.Activity
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerAdHolder(
    val activity: Activity,
    val container: RelativeLayout
) : DefaultLifecycleObserver {

    var adView: AdView? = null
    /**
     * Starts true so the first onResume loads. It is cleared before the launch so later resumes do
     * not start a second load.
     */
    var pendingLoad = true

    override fun onDestroy(owner: LifecycleOwner) {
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
            CoroutineScope(Dispatchers.IO).launch { loadBanner(this@BannerAdHolder) }
        }
    }
}
