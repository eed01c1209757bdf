/*
 * Reacts to a PIN dialog appearing by playing a click sound and then, on the given scope, focusing
 * the pin view and asking for the soft keyboard. The launched work is tied to that scope, not to
 * the dialog, so it is cancelled only when the scope is.
 */
package app.fenvilix

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import app.api.SoundManager
import app.databinding.DialogPinBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AgeVerificationShowListener : DialogInterface.OnShowListener {
    val scope: CoroutineScope
    val activity: Activity
    val owner: DialogPinBinding

    override fun onShow(dialog: DialogInterface) {
        SoundManager.playClickSound()
        scope.launch {
            val pinView = owner.pinView
            delay(400L)
            // in portrait the keyboard is shown at once, otherwise after a further delay
            if (activity.requestedOrientation == 1) {
                if (pinView.requestFocus()) {
                    val imm = pinView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Flag 1 is SHOW_IMPLICIT. The keyboard is requested only when focus was
                    // actually taken.
                    imm.showSoftInput(pinView, 1)
                }
            } else {
                delay(500L)
                if (pinView.requestFocus()) {
                    val imm = pinView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(pinView, 1)
                }
            }
        }
    }

    constructor(scope: CoroutineScope, activity: Activity, owner: DialogPinBinding) {
        this.scope = scope
        this.activity = activity
        this.owner = owner
    }
}
