/*
 * Handles banner load results for both holder types, chosen by kind: 0 casts the target to
 * BannerAdHolder, and any other value casts it to ViewBannerHolder. A failure destroys and drops
 * the ad view and may set pendingLoad again for the next onResume. A success replaces the
 * container's contents with the loaded view.
 */
package app.ads

import androidx.lifecycle.DefaultLifecycleObserver
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(private val target: DefaultLifecycleObserver, private val kind: Int) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // kind must match the target's real type, or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                val h = target as BannerAdHolder
                h.adView?.destroy()
                h.adView = null
                // Always set again for this holder type, so every later onResume retries, with no
                // limit.
                h.pendingLoad = true
                ("onAdFailedToLoad - ${h.activity.localClassName}   $adError").also {  }
            }
            else -> {
                val h = target as ViewBannerHolder
                h.failureCount++
                h.adView?.destroy()
                h.adView = null
                // View banners retry only while fewer than three failures have occurred. From the
                // third failure on, pendingLoad stays false and resumes no longer reload.
                if (h.failureCount < 3) h.pendingLoad = true
                ("onAdFailedToLoad - ${h.activity.localClassName}   $adError").also { }
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                val h = target as BannerAdHolder
                // Clearing first leaves the loaded ad view as the container's only child.
                h.container.removeAllViews()
                h.container.addView(h.adView)
                ("onAdLoaded - ${h.activity.localClassName}").also { }
            }
            else -> {
                super.onAdLoaded()
                val h = target as ViewBannerHolder
                h.container.removeAllViews()
                h.container.addView(h.adView)
                ("onAdLoaded - ${h.activity.localClassName}").also {}
            }
        }
    }
}
