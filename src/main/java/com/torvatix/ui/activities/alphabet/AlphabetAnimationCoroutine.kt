package com.torvatix.ui.activities.alphabet

import com.torvatix.model.Alphabet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Builds the coroutine body: background and nav buttons update at once, and autoplay begins only
 * after the animation delay.
 */
internal fun alphabetAnimationCoroutine(activity: AlphabetActivity): suspend CoroutineScope.() -> Unit = {

    AlphabetActivity.updateBackground(activity)
    AlphabetActivity.updateNavButtons(activity)

    delay(activity.animationDuration)
    activity.isAutoPlay = true
    val currentLetter: Alphabet = activity.alphabets[activity.currentIndex]
    when (currentLetter.type) {
        "lottie" -> {
            // Slot values outside 1 to 7 start no animation.
            when (activity.slotFourType) {
                1 -> activity.lottie1.play()
                2 -> activity.lottie2.play()
                3 -> activity.lottie3.play()
                4 -> activity.lottie4.play()
                5 -> activity.lottie5.play()
                6 -> activity.lottie6.play()
                7 -> activity.lottie7.play()
            }
        }
    }
}
