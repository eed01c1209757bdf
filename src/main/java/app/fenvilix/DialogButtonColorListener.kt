package app.fenvilix

import android.content.DialogInterface

/**
 * As ARGB ints, -65536 is opaque red and -16777216 opaque black. Only kinds 2 and 3 allow for a
 * null from getButton.
 */
class DialogButtonColorListener : DialogInterface.OnShowListener {
    val kind: Int
    val owner: androidx.appcompat.app.AlertDialog

    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            0 -> owner.getButton(-2).setTextColor(-65536)
            1 -> owner.getButton(-2).setTextColor(-65536)
            2 -> {
                owner.getButton(-1)?.setTextColor(-16777216)
                owner.getButton(-2)?.setTextColor(-65536)
            }
            3 -> owner.getButton(-1)?.setTextColor(-65536)
            4 -> owner.getButton(-2).setTextColor(-65536)
            else -> owner.getButton(-2).setTextColor(-65536)
        }
    }

    constructor(dialog: androidx.appcompat.app.AlertDialog, kind: Int) {
        this.kind = kind
        this.owner = dialog
    }
}
