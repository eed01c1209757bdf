/*
 * Runs one of three dismiss reactions chosen by action, each ending in a click sound, and casts
 * contextUnit to the type that reaction needs.
 */
package app.ui.callbacks

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import app.api.SoundManager
import com.chaos.view.PinView
import com.torvatix.MainActivity
import app.databinding.DialogPinBinding

class DialogDismissListener(
    private val contextUnit: Any,
    private val action: Int
) : DialogInterface.OnDismissListener {

    /**
     * contextUnit must match action: MainActivity for 0, a () -> Unit for 1, a DialogPinBinding
     * otherwise. A mismatch throws ClassCastException on dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        when (action) {
            0 -> {
                val activity = contextUnit as MainActivity
                SoundManager.playClickSound()
                // The flag is set before showStartupFlow is called, so it already holds true
                // during that call.
                activity.dailyPopupHandled = true
                activity.showStartupFlow()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onDialogDismissAction = contextUnit as () -> Unit
                SoundManager.playClickSound()
                onDialogDismissAction()
            }
            else -> {
                // Every action other than 0 and 1 lands here, including negative values.
                val holder = contextUnit as DialogPinBinding
                val pinView: PinView = holder.pin
                val imm: InputMethodManager = pinView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hiding uses the pin field's window token, so the keyboard opened for that field
                // closes; flags of 0 apply no extra conditions.
                imm.hideSoftInputFromWindow(pinView.windowToken, 0)
                SoundManager.playClickSound()
            }
        }
    }
}
