package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View

/**
 * Builds one slide of the alphabet carousel: for each target (setTarget), the positions it moves
 * to (addValue: View.X / View.Y in px) and its new square size (setSize, px), all played together
 * over the [animator]'s duration by [start].
 */
class SlideAnimatorSet {
    val animator = AnimatorSet()
    var autoStart: Boolean = false
    private var target: View? = null
    private val parts = ArrayList<Animator>()

    fun setTarget(view: View) {
        target = view
    }

    fun addValue(property: Property<View, Float>, value: Int) {
        val view = target ?: return
        parts.add(ObjectAnimator.ofFloat(view, property, value.toFloat()))
    }

    fun setSize(size: Int) {
        val view = target ?: return
        val from = view.layoutParams?.width?.takeIf { it > 0 } ?: view.width
        parts.add(ValueAnimator.ofInt(from, size).apply {
            addUpdateListener {
                val params = view.layoutParams ?: return@addUpdateListener
                params.width = it.animatedValue as Int
                params.height = it.animatedValue as Int
                view.layoutParams = params
            }
        })
    }

    fun start() {
        animator.playTogether(parts)
        animator.start()
    }
}
