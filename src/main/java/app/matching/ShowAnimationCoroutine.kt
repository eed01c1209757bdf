package app.matching

import android.view.View
import app.animation.ShowAnimationListener
import kotlinx.coroutines.delay

private suspend fun showAnimation(fragment: MatchingImageFragment) {
    delay(700)
    val lottieView = fragment.binding.animationLoading
    lottieView.visibility = View.VISIBLE
    // Clearing listeners first keeps only one ShowAnimationListener attached when this runs
    // repeatedly.
    lottieView.A_3.u.let { valueAnimator ->
        valueAnimator.removeAllListeners()
        valueAnimator.addListener(ShowAnimationListener(lottieView,fragment))
    }
    lottieView.playAnimation()
}
