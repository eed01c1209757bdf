/*
 * Adapts a lambda to a dialog button listener by passing the dialog on to it. Both branches call
 * the handler the same way, and the which index is ignored.
 */
package app.fenvilix

import android.content.DialogInterface

class LambdaClickListener : DialogInterface.OnClickListener {
    val kind: Int
    val handler: (DialogInterface) -> Unit

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> handler.invoke(dialog)
            else -> handler.invoke(dialog)
        }
    }

    constructor(kind: Int, owner: (DialogInterface) -> Unit) {
        this.kind = kind
        this.handler = owner
    }
}
