/*
 * Rejects a PIN on age grounds: after a pause it can hide the keyboard, then it shows a long toast
 * with the age message, shakes the pin view and clears what was typed.
 */
package app.fenvilix

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.databinding.DialogPinBinding
import com.torvatix.R
import kotlinx.coroutines.delay

suspend fun ageRestrictionToastCoroutine(
    hideKeyboard: Boolean,
    pinView: DialogPinBinding,
    activity: Activity,
    dialog: Dialog
) {
    val pinViewWidget = pinView.pinView
    // The total wait is 200 ms, or 500 ms when hideKeyboard is true.
    delay(200L)
    if (hideKeyboard) {
        val imm = pinViewWidget.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(pinViewWidget.windowToken, 0)
        delay(300L)
    }
    Toast.makeText(activity.applicationContext, "You must be at least 13 years old to use this section", Toast.LENGTH_LONG).show()
    val anim = AnimationUtils.loadAnimation(dialog.context, R.anim.shake)
    pinViewWidget.startAnimation(anim)
    pinViewWidget.text = null
}
