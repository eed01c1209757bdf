package app.piano

import android.annotation.SuppressLint
import android.view.MotionEvent
import com.torvatix.ui.activities.piano.PianoActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Piano start-up on the main thread: gives the eight keys their buttons (left to right) and
 * routes the keyboard's touches: a finger down presses the key under it (PianoActivity
 * .dispatchPointerDown plays it), a finger up or a cancel lets its key go.
 */
class PianoStartup(val activity: PianoActivity, val completion: Any?) {

    @SuppressLint("ClickableViewAccessibility")
    suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding
        val buttons = listOf(
            binding.buttonThree, binding.buttonFour, binding.buttonSix, binding.buttonSeven,
            binding.buttonEight, binding.buttonNine, binding.buttonTen, binding.buttonEleven,
        )
        activity.whitePianoKeys.forEachIndexed { index, key -> key.imageButton = buttons.getOrNull(index) }
        binding.bottomPanel.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->
                    PianoActivity.dispatchPointerDown(activity, event.actionIndex, event)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP ->
                    release(event.getPointerId(event.actionIndex))
                MotionEvent.ACTION_CANCEL -> activity.pressedKeys.toList().forEach { release(it.fingerID) }
            }
            true
        }
    }

    private fun release(pointerId: Int) {
        for (key in activity.pressedKeys) {
            if (key.fingerID == pointerId) {
                key.isPressed = false
                key.fingerID = -1
                key.imageButton?.isSelected = false
                activity.pressedKeys.remove(key)
            }
        }
    }
}
