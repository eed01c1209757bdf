package app.dialog

import android.content.DialogInterface

/**
 * Button listener of the app's plain message dialogs (the edit-profile "all fields are mandatory"
 * notice passes kind 1): every kind closes the dialog. The button index is not used.
 */
class DialogClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
