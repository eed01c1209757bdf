/*
 * Returns a coroutine body for the alphabet screen. It refreshes the background and navigation
 * buttons, waits animationDuration, and turns on auto-play. If the current letter's type is
 * "lottie", it then calls playAnimation on the view numbered by slotFourType.
 */
package com.torvatix.ui.activities.alphabet

import com.torvatix.model.Alphabet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun alphabetAnimationCoroutine(activity: AlphabetActivity): suspend CoroutineScope.() -> Unit = {

    activity.updateBackground()
    activity.updateNavButtons()

    delay(activity.animationDuration)
    activity.isAutoPlay = true
    val currentLetter: Alphabet = activity.alphabets[activity.currentIndex]
    when (currentLetter.type) {
        "lottie" -> {
            // Only slot values 1 to 7 start anything.
            when (activity.slotFourType) {
                1 -> activity.lottie1.playAnimation()
                2 -> activity.lottie2.playAnimation()
                3 -> activity.lottie3.playAnimation()
                4 -> activity.lottie4.playAnimation()
                5 -> activity.lottie5.playAnimation()
                6 -> activity.lottie6.playAnimation()
                7 -> activity.lottie7.playAnimation()
            }
        }
    }
}
