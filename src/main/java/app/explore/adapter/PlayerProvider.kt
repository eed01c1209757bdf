/*
 * Zero-argument function whose mode picks what it does for the player activity: modes 1 to 5 build
 * and return a binding, banner holder, connectivity live data, controls layout or hide-controls
 * timer, while the others run an action and return Unit.
 */
package app.explore.adapter

import android.content.Intent
import com.torvatix.ui.explore.PlayerActivity
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import app.ads.ViewBannerHolder
import app.api.ConnectivityLiveData
import app.binding.VideoPlayerBinding

class PlayerProvider(
    private val activity: PlayerActivity,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                activity.run {
                    // Falls back to a plain startActivity only when the launcher is null, so no
                    // result comes back in that case.
                    activityResultLauncher?.launch(
                        Intent(
                            this,
                            NewSubscriptionActivity::class.java
                        )
                    ) ?: run {
                        startActivity(
                            Intent(
                                this,
                                NewSubscriptionActivity::class.java
                            )
                        )
                    }
                }
            }

            // Inflated without a parent, so the view is not attached here.
            1 -> VideoPlayerBinding.inflate(activity.layoutInflater, null, false)
            2 -> ViewBannerHolder(activity, "ca-app-pub-0000000000000000/0000000000", activity.binding.adContainer)
            3 -> ConnectivityLiveData(activity)
            4 -> activity.binding.controlsLayout
            5 -> HideControlsTimer(activity)
            6 -> {
                activity.finish()
            }
            7 -> {
                activity.isAdShown = true
            }
            else -> {
                activity.resumePlayer()
                activity.scheduleProgressUpdate()
            }
        }
    }
}
