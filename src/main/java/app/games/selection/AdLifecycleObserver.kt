package app.games.selection

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.InterstitialHost
import app.api.AppPrefs
import androidx.appcompat.app.AppCompatActivity

/**
 * Lifecycle-aware wrapper around an [InterstitialHost].
 *
 * Creates and loads the interstitial whenever the host activity resumes, unless
 * [AppPrefs.isSubscribed] is true, drops it on destroy, and provides [showAdThen]
 * for callers that want to interleave an interstitial with a follow-up action.
 */
class AdLifecycleObserver(val activity: AppCompatActivity) : DefaultLifecycleObserver {

    var adManager: InterstitialHost? = null

    /**
     * Show the interstitial with callbacks that lead to [callback], or run
     * [callback] immediately when there is no interstitial.
     */
    fun showAdThen(callback: () -> Unit) {
        val manager = adManager
        if (manager != null) {
            // Both callbacks run the same follow-up, so the caller's action runs whichever of the
            // two the host fires.
            manager.showWithCallbacks({ callback() }, { callback() })
        } else {
            callback()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // While subscribed, no host is created or loaded.
        if (!AppPrefs.isSubscribed()) {
            // The host is kept across resumes; only a null one is replaced, but every
            // non-subscribed resume loads again.
            if (adManager == null) {
                adManager = InterstitialHost(activity)
            }
            adManager?.load()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        adManager = null
    }
}
