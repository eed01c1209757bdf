/*
 * Wraps one non-cancellable spinner dialog tied to the activity, shown and hidden on demand.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** The loading dialog VerifyOTPActivity shows while a request runs. */
class PinDialogHolder(private val activity: Activity) {
    private val dialog = Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        // Skips a finishing activity and a dialog already showing, so repeated calls show it once.
        if (!activity.isFinishing && !dialog.isShowing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
