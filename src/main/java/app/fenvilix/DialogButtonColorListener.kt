package app.fenvilix

import android.content.DialogInterface

/**
 * As ARGB ints, -65536 is opaque red and -16777216 opaque black. Only kinds 2 and 3 allow for a
 * null from h.
 */
class DialogButtonColorListener : DialogInterface.OnShowListener {
    val kind: Int
    val owner: h.f_2

    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            0 -> owner.h(-2).setTextColor(-65536)
            1 -> owner.h(-2).setTextColor(-65536)
            2 -> {
                owner.h(-1)?.setTextColor(-16777216)
                owner.h(-2)?.setTextColor(-65536)
            }
            3 -> owner.h(-1)?.setTextColor(-65536)
            4 -> owner.h(-2).setTextColor(-65536)
            else -> owner.h(-2).setTextColor(-65536)
        }
    }

    constructor(dialog: h.f_2, kind: Int) {
        this.kind = kind
        this.owner = dialog
    }
}
