/*
 * Signals a wrong PIN: it waits 200 ms, can hide the keyboard and wait 300 ms more, then plays the
 * shake animation on the pin view and clears its text.
 */
package app.fenvilix

import android.app.Dialog
import android.content.Context
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import app.databinding.DialogPinBinding
import com.torvatix.R
import kotlinx.coroutines.delay

suspend fun pinShakeCoroutine(hideKeyboard: Boolean, pinView: DialogPinBinding, dialog: Dialog) {
    val pinViewWidget = pinView.pinView
    delay(200L)
    if (hideKeyboard) {
        val imm = pinViewWidget.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(pinViewWidget.windowToken, 0)
        delay(300L)
    }
    val anim = AnimationUtils.loadAnimation(dialog.context, R.anim.shake)
    pinViewWidget.startAnimation(anim)
    // Setting the text to null empties the entry, so the next attempt starts blank.
    pinViewWidget.text = null
}
