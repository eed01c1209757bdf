/*
 * Switches PianoActivity's play mode on a click: kind 0 sets "normal", any other kind sets "xyro".
 * In both cases the clicked view is marked selected and two other buttons are cleared, buttonOne
 * always among them.
 */
package app.piano

import android.view.View
import com.torvatix.ui.activities.piano.PianoActivity

class PianoModeClickListener(val activity: PianoActivity, val kind: Int)
    : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                v.isSelected = true

                // Normal mode
                activity.binding.buttonTwelve.isSelected = false
                activity.binding.buttonOne.isSelected = false
                activity.playMode = "normal"
            }

            else -> {
                v.isSelected = true

                // Xyro mode
                activity.binding.buttonFive.isSelected = false
                activity.binding.buttonOne.isSelected = false
                activity.playMode = "xyro"
            }
        }
    }
}
