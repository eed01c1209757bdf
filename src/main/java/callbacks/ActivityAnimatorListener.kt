package callbacks

import android.animation.Animator
import android.view.View
import com.torvatix.ui.activities.jigsaw.JigsawPuzzleActivity

/**
 * The jigsaw's win animation (kind 1): the win music plays while the Lottie runs, and the
 * animation view hides when it ends.
 */
class ActivityAnimatorListener(val activity: Any, val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        (activity as JigsawPuzzleActivity).mediaPlayer?.start()
    }

    override fun onAnimationEnd(animation: Animator) {
        (activity as JigsawPuzzleActivity).binding.animationView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
