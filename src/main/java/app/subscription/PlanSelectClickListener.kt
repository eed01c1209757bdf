package app.subscription

import android.view.View
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

class PlanSelectClickListener(
    val activity: NewSubscriptionActivity,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val screen = activity
        // Action 0 selects annual and any other value selects monthly. These ids must match those
        // SubscriptionButtonHandler compares (the screen's currentSubscription).
        when (action) {
            0 -> {
                screen.currentSubscription = "annual_subscription"
                screen.updatePlanSelection()
            }
            else -> {
                screen.currentSubscription = "monthly_subscription"
                screen.updatePlanSelection()
            }
        }
    }
}
