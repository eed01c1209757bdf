/*
 * After a 700 ms pause, reveals and plays the fragment's loading animation with a fresh listener.
 */
package app.matching

import android.view.View
import app.animation.ShowAnimationListener
import kotlinx.coroutines.delay

private suspend fun showAnimation(fragment: MatchingImageFragment) {
    delay(700)
    val lottieView = fragment.binding.animationLoading
    lottieView.visibility = View.VISIBLE
    // Old listeners are cleared first so that repeated calls do not stack listeners.
    lottieView.let { valueAnimator ->
        valueAnimator.removeAllAnimatorListeners()
        valueAnimator.addAnimatorListener(ShowAnimationListener(lottieView,fragment))
    }
    lottieView.playAnimation()
}
