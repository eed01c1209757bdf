/*
 * Shows the soft keyboard for the PIN dialog's text field after a 300 ms pause, and only if the
 * field accepts focus.
 */
package app.parentcontrol

import app.holder.PinDialogHolder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlinx.coroutines.delay

class ShowKeyboardCoroutine(
    private val holder: PinDialogHolder,
) {
    suspend fun run() {
        delay(300L)

        val view: View = holder.editText as EditText
        if (view.requestFocus()) {
            val systemService = view.context.getSystemService("input_method")
            (systemService as InputMethodManager).showSoftInput(view, 1)
        }
    }
}
