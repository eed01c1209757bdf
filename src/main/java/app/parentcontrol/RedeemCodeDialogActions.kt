/*
 * Builds and handles the redeem-code dialog. Index 0 fills a MaterialAlertDialogBuilder with the
 * holder's layout and Cancel/Redeem buttons. The Redeem button gets a second instance, and any
 * non-zero index reads the entered code. Both instances share one PinDialogHolder, so the click
 * reads the same field the user typed into.
 */
package app.parentcontrol

import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.fenvilix.LambdaClickListener
import app.ui.callbacks.DismissAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvatix.ui.profile.parent.ParentControlActivity
import kotlinx.coroutines.launch
import app.holder.PinDialogHolder

class RedeemCodeDialogActions(val dialogBinding:PinDialogHolder,val activity: ParentControlActivity, val index:Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0->{
                val v = p1 as MaterialAlertDialogBuilder
                v.setTitle("Redeem Code")
                v.setCancelable(false)
                val view = dialogBinding.root as LinearLayout
                v.setView(view)
                val s = "Cancel"
                val build1 = DismissAction(16)
                v.setNegativeButton(s, LambdaClickListener(1, build1::invoke))
                val text = "Redeem"
                val listener= RedeemCodeDialogActions(dialogBinding,activity, 1)
                v.setPositiveButton(text, LambdaClickListener(0, listener))
            }
            else->{
                val v = p1 as DialogInterface
                val code=dialogBinding.input.text.toString()
                // isBlank rejects empty or whitespace-only input with a toast. Other text is
                // passed untrimmed, so " AB12 " reaches GiftCardSubscribeCoroutine with its
                // spaces.
                if(code.isBlank()){
                    Toast.makeText(activity.applicationContext, "Code can not be empty", Toast.LENGTH_LONG).show()
                }else {
                    activity.lifecycleScope.launch {
                        GiftCardSubscribeCoroutine(activity, code).run()
                    }
                }
            }
        }
    }
}
