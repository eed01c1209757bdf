package app.parentcontrol

import android.app.Dialog
import android.widget.ProgressBar
import com.torvatix.ui.profile.parent.ParentControlActivity

/** Builds the parent-control screen's progress dialog (kind 1), shown while a gift card is redeemed. */
class ParentControlLazyInit(val activity: ParentControlActivity, val kind: Int) : () -> Dialog {
    override fun invoke(): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(ProgressBar(activity))
        dialog.setCancelable(false)
        return dialog
    }
}
