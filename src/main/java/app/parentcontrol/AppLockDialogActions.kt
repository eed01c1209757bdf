package app.parentcontrol

import android.content.Intent
import com.torvatix.ui.profile.parent.ParentControlActivity
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

/** OK on "child lock needs a subscription" (kind 2): opens the subscription screen. */
class AppLockDialogActions(val activity: ParentControlActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        activity.startActivity(Intent(activity, NewSubscriptionActivity::class.java))
        return Unit
    }
}
