package callbacks

import android.animation.Animator
import android.view.View

/** A matched slot's Lottie (kind 2): the animation view hides again when it ends. */
class AnimatorCallback(val view: View, val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
