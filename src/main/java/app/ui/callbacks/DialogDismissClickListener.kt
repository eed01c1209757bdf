/*
 * Dismisses the given dialog when the view is clicked; every action value, including ones outside
 * 0 to 4, leads to the same dismiss call.
 */
package app.ui.callbacks

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(private val dialog: Dialog, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            2 -> dialog.dismiss()
            3 -> dialog.dismiss()
            4 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
