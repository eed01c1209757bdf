package animation

import android.animation.ValueAnimator
import android.view.View

/**
 * Moves [target] sideways to [translation] px over the [animator]'s duration (0 = at once) and
 * shows or hides it ([visibility]).
 */
class FragmentMover {
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    var target: View? = null
    var translation: Int = 0
    var visibility: Boolean = true

    fun start() {
        val view = target ?: return
        view.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
        val from = view.translationX
        val to = translation.toFloat()
        if (animator.duration <= 0L) {
            view.translationX = to
            return
        }
        animator.removeAllUpdateListeners()
        animator.addUpdateListener { view.translationX = from + (to - from) * (it.animatedValue as Float) }
        animator.start()
    }
}
