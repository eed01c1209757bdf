package app.fenvilix

import android.animation.ValueAnimator
import android.widget.FrameLayout

/**
 * Animator update listener for layout size animation.
 * Updates only the width or height of the layout based on [isWidth].
 */
class LayoutSizeAnimator(
    private val layout: FrameLayout,
    private val isWidth: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val params = layout.layoutParams
        if (isWidth) {
            // This cast holds because the animator is built with ofInt; a float animator would
            // fail here.
            params.width = animator.animatedValue as Int
        } else {
            params.height = animator.animatedValue as Int
        }
        // Reassigning the params makes the view take the new size.
        layout.layoutParams = params
        layout.requestLayout()
    }
}
