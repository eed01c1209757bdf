package app.piano

import android.widget.ImageButton

data class PianoKey(
    @JvmField var voiceId: Int = 0,
    @JvmField var xyroVoiceId: Int = 0,
    @JvmField var gitarVoiceId: Int = 0,
    @JvmField var isPressed: Boolean = false,
    @JvmField var imageButton: ImageButton? = null,
    @JvmField var fingerID: Int = -1,
    @JvmField var position: Int = 0
) {

    // Checks whether a touch point lies on this key's button
    fun hitTest(currentLocation: IntArray, x: Float, y: Float): Boolean {
        // A key with no button never reports a hit.
        val button = imageButton ?: return false

        // Get the button's position in the window
        val buttonLoc = IntArray(2)
        button.getLocationInWindow(buttonLoc)

        // Make the position relative to the given reference location
        val left = buttonLoc[0] - currentLocation[0]
        val top = buttonLoc[1] - currentLocation[1]
        val right = left + button.width
        val bottom = top + button.height

        // Check if the touch is inside the button
        return x >= left && x <= right && y >= top && y <= bottom
    }
}
