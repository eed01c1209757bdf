/*
 * Hides the loading Lottie view with GONE, so it frees its space, when the animation it listens to
 * ends. Start, cancel and repeat do nothing here.
 */
package app.animation

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** The matching loading Lottie: hidden again when it ends. */
class ShowAnimationListener(val lottieView: LottieAnimationView, val owner: Any) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
