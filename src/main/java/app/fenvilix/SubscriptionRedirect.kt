/*
 * A callback that either opens NewSubscriptionActivity or, for kinds 0, 4 and 5, first shows a PIN
 * dialog and hands it another instance of this class. Kinds 1 to 3 and every value above 5 go
 * straight to the activity.
 */
package app.fenvilix

import android.app.Activity
import android.content.Intent
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

class SubscriptionRedirect : () -> Unit {
    val kind: Int
    val context: Activity

    override fun invoke() {
        when (kind) {
            // The nested instance gets kind 6, 8 or 7. Each of these starts the activity whenever
            // it is invoked, so it never asks for a PIN again.
            0 -> StoryLauncher.showPinDialog(context, SubscriptionRedirect(context, 6))
            1 -> context.startActivity(Intent(context, NewSubscriptionActivity::class.java))
            2 -> context.startActivity(Intent(context, NewSubscriptionActivity::class.java))
            3 -> context.startActivity(Intent(context, NewSubscriptionActivity::class.java))
            4 -> StoryLauncher.showPinDialog(context, SubscriptionRedirect(context, 8))
            5 -> StoryLauncher.showPinDialog(context, SubscriptionRedirect(context, 7))
            6 -> context.startActivity(Intent(context, NewSubscriptionActivity::class.java))
            7 -> context.startActivity(Intent(context, NewSubscriptionActivity::class.java))
            else -> context.startActivity(Intent(context, NewSubscriptionActivity::class.java))
        }
    }

    constructor(context: Activity, kind: Int) {
        this.kind = kind
        this.context = context
    }
}
