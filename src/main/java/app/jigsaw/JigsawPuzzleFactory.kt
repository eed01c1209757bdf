/*
 * Creates the puzzle screen's parts, chosen by kind. Kind 0 inflates and binds the puzzle layout.
 * Kind 1 gives a PlayerEventListener, kind 2 an AdLifecycleObserver, and kind 3 a banner ad holder
 * in the binding's ad container. Any other kind plays a click sound, finishes the activity and
 * returns Unit; JigsawPuzzleClickHandler runs kind 4 as the step after an ad. Kind 3 reads
 * activity.binding, so it depends on that binding being available.
 */
package app.jigsaw

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.ViewBannerHolder
import app.api.SoundManager
import app.binding.JigsawPuzzleBinding
import com.airbnb.lottie.LottieAnimationView
import com.torvatix.R
import com.torvatix.ui.activities.jigsaw.JigsawPuzzleActivity
import app.games.selection.AdLifecycleObserver

class JigsawPuzzleFactory(
    val activity: JigsawPuzzleActivity,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val inflated = activity.getLayoutInflater().inflate(R.layout.activity_jigsaw_puzzle, null as ViewGroup?, false as Boolean)
                // missingId tracks the lookup in progress, so the thrown message can name
                // whichever required view was absent.
                var missingId = R.id.adContainer
                var view: View? = ViewBindings.findChildViewById(inflated, R.id.adContainer)
                if (view != null) {
                    val adContainer = view as LinearLayout
                    missingId = R.id.animation_view
                    view = ViewBindings.findChildViewById(inflated, R.id.animation_view)
                    if (view != null) {
                        val animationView = view as LottieAnimationView
                        missingId = R.id.source_puzzle_imageview
                        view = ViewBindings.findChildViewById(inflated, R.id.source_puzzle_imageview)
                        if (view != null) {
                            val imageBack = view as ImageView
                            missingId = R.id.myEnglishLClose
                            view = ViewBindings.findChildViewById(inflated, R.id.myEnglishLClose)
                            if (view != null) {
                                val myEnglishLClose = view as ImageButton
                                // Optional view: looked up but not required
                                ViewBindings.findChildViewById<ImageView>(inflated, R.id.shuffle_button)
                                // Because the shuffle button is not in the binding, a layout
                                // without it still binds, while puzzleBoardLayout is required.
                                missingId = R.id.puzzleBoardLayout
                                view = ViewBindings.findChildViewById(inflated, R.id.puzzleBoardLayout)
                                if (view != null) {
                                    // Built only after adContainer, animation_view,
                                    // source_puzzle_imageview, myEnglishLClose and
                                    // puzzleBoardLayout were all found, in that order.
                                    return JigsawPuzzleBinding(inflated as ConstraintLayout, adContainer, animationView, imageBack, myEnglishLClose, view as RelativeLayout)
                                }
                            }
                        }
                    }
                }
                // For example, if animation_view is missing, the chain stops after the ad
                // container and the message names animation_view.
                throw NullPointerException("Missing required view with ID: ${inflated.getResources().getResourceName(missingId)}")
            }

            1 -> PlayerEventListener(activity)

            2 -> AdLifecycleObserver(activity)

            3 -> ViewBannerHolder(activity, "ca-app-pub-0000000000000000/0000000002", activity.binding.adContainer)

            else -> {
                SoundManager.playClickSound()
                activity.finish()
                // This branch runs for its effects, so its result is just Unit.
                Unit
            }
        }
    }
}
