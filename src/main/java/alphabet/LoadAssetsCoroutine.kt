package alphabet

import com.torvatix.ui.activities.alphabet.AlphabetActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the loaded letters (main thread): the letter at currentIndex in slot four's view and its
 * neighbours (up to three on each side) in the views around it, then the background and the
 * arrows. The asset loader launches it as a coroutine block.
 */
class LoadAssetsCoroutine(val activity: AlphabetActivity, val completion: Any?) : (CoroutineScope, Continuation<*>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        activity.runOnUiThread { showLetters(activity) }
        return Unit
    }

    companion object {
        @JvmStatic
        fun showLetters(activity: AlphabetActivity) {
            val views = listOf(activity.image1, activity.image2, activity.image3, activity.image4, activity.image5, activity.image6, activity.image7)
            for (offset in -3..3) {
                val index = activity.currentIndex + offset
                // View numbers run round the ring of seven: slot four (view 4) holds the current
                // letter, view 5 the next one, view 3 the previous one.
                val viewNumber = ((activity.slotFourType - 1 + offset) % 7 + 7) % 7
                val view = views[viewNumber]
                if (index in activity.alphabets.indices) {
                    activity.loadImage(view, activity.alphabets[index].imgPath)
                } else {
                    view.setImageDrawable(null)
                }
            }
            if (activity.alphabets.isNotEmpty()) {
                activity.frame4.visibility = android.view.View.VISIBLE
                activity.frame4.translationX = 0f
            }
            activity.updateNavButtons()
        }
    }
}
