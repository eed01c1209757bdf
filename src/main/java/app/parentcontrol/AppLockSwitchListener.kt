/*
 * Handles a checked change for ParentControlActivity. Unless the activity's childLockEnabled flag
 * is set, it reverts the child-lock row's switch and opens AppLockActivity through the activity's
 * result launcher, passing "setup" when turning on and "setoff" when turning off. Turning on needs
 * a subscription; without one, a message dialog is shown instead.
 */
package app.parentcontrol

import android.content.Intent
import android.widget.CompoundButton
import android.widget.Switch
import androidx.activity.result.ActivityResultLauncher
import app.api.AppPrefs
import app.binding.EditorToolbarBinding
import app.dispatch.AppUtils
import com.torvatix.R
import com.torvatix.ui.profile.parent.AppLockActivity
import com.torvatix.ui.profile.parent.ParentControlActivity

class AppLockSwitchListener(val activity: ParentControlActivity, val binding: EditorToolbarBinding ) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // A set childLockEnabled flag turns this call into a no-op that only clears the flag, so
        // the next change is handled normally.
        if( activity.childLockEnabled ){
            activity.childLockEnabled = false
        }else {
            (binding.childLockRow.switchToggle as Switch).isChecked = !isChecked
            val intent = Intent(activity, AppLockActivity::class.java)
            val launcher: ActivityResultLauncher<Intent> = activity.resultLauncher
            if (isChecked) {
                if (AppPrefs.isSubscribed()) {
                    intent.putExtra("for", "setup")
                    launcher.launch(intent)
                } else {
                    val message = activity.getString(R.string.app_lock_subscription_message)
                    AppUtils.showMessageDialog(
                        activity,
                        message,
                        AppLockDialogActions(activity, 2)
                    )
                }
            } else {
                // Turning off skips the subscription check, so a non-subscriber can still open
                // AppLockActivity to switch the lock off.
                intent.putExtra("for", "setoff")
                launcher.launch(intent)
            }
        }
    }
}
