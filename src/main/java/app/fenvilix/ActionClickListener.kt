/*
 * Routes a view click to one of eight actions chosen by the integer kind, casting target and
 * payload to the types that branch expects. Kinds 0 to 6 are matched one by one, and any other
 * value falls to the framed story holder branch. A kind paired with the wrong arguments fails with
 * a ClassCastException at that branch's first cast, not at construction.
 */
package app.fenvilix

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.colorfill.DrawingCategoryAdapter
import app.databinding.DialogPinBinding
import app.parentcontrol.PinLockFragment
import app.story.card.DetailedStoryHolder
import app.story.card.FramedStoryHolder
import app.story.card.SimpleStoryHolder
import app.ui.callbacks.MainActivityClickListener
import com.getkeepsafe.taptargetview.TapTargetView
import com.torvatix.model.DrawingCategoryModel
import com.torvatix.model.Story
import com.torvatix.ui.profile.parent.AppLockActivity

/**
 * Target and payload are stored as Any and checked only by the casts in onClick, so callers must
 * pair them with the kind exactly as that branch reads them.
 */
class ActionClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {

    // kind 1 -> (DialogPinBinding, Dialog) : hide keyboard, dismiss dialog
    constructor(pinHolder: DialogPinBinding, dialog: Dialog) : this(1, dialog, pinHolder)

    override fun onClick(v: View) {
        when (kind) {
            0 -> { // dismiss the dialog, then invoke the callback
                val dialog = target as Dialog
                val callback = payload as () -> Unit
                // The dialog is dismissed first, so the callback always runs after it has closed.
                dialog.dismiss()
                callback.invoke()
            }
            1 -> { // hide keyboard, dismiss
                val pinHolder = payload as DialogPinBinding
                val dialog = target as Dialog
                val pinView = pinHolder.pinView
                val imm = pinView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The pin view's window token picks the window whose keyboard is hidden, and flags
                // 0 requests no special hide behaviour.
                imm.hideSoftInputFromWindow(pinView.windowToken, 0)
                dialog.dismiss()
            }
            2 -> { // forward the click, then notify the target
                val tapTarget: TapTargetView = target as TapTargetView
                val click = payload as MainActivityClickListener
                // The forwarded click runs before the tap target view is dismissed.
                click.onClick(v)
                tapTarget.dismiss(true)
            }
            3 -> { // DrawingCategoryAdapter.clickListener
                val adapter = target as DrawingCategoryAdapter
                val item = payload as DrawingCategoryModel
                adapter.clickListener(item)
            }
            4 -> { // AppLockActivity: add PinLockFragment to the container and put it on the back stack
                val activity = target as AppLockActivity
                val fragment = payload as PinLockFragment
                val trans = activity.supportFragmentManager.beginTransaction()
                // Using add rather than replace keeps what frameBody already holds and puts the
                // pin fragment on top, under the tag "frag".
                trans.add(activity.binding.frameBody.id, fragment, "frag")
                // Because the transaction is on the back stack, pressing back removes the pin
                // fragment again.
                trans.addToBackStack(null)
                trans.commit()
            }
            5 -> { // DetailedStoryHolder
                val holder = target as DetailedStoryHolder
                val story = payload as Story
                // A null handler makes the click do nothing instead of failing. Kind 6 and the
                // default branch behave the same way, each with its own handler field.
                holder.clickHandler2?.invoke(story)
            }
            6 -> { // SimpleStoryHolder
                val holder = target as SimpleStoryHolder
                val story = payload as Story
                holder.listener?.invoke(story)
            }
            else -> { // FramedStoryHolder
                val holder = target as FramedStoryHolder
                val story = payload as Story
                holder.clickHandler3?.invoke(story)
            }
        }
    }
}
