/*
 * Cancels PIN entry: it hides the keyboard, waits 400 ms, dismisses the dialog, and only then
 * calls onCancel, so the callback always runs after the dialog has closed.
 */
package app.fenvilix

import android.app.Dialog
import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.databinding.DialogPinBinding
import kotlinx.coroutines.delay

suspend fun hideKeyboardDismissCoroutine(pinView: DialogPinBinding, dialog: Dialog, onCancel: () -> Unit) {
    val pinViewWidget = pinView.pinView
    val imm = pinViewWidget.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(pinViewWidget.windowToken, 0)
    delay(400L)
    dialog.dismiss()
    onCancel.invoke()
}
