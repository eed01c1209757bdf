package app.subscription

import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlinx.coroutines.delay

// Checks the purchases right away when the billing client is ready;
// otherwise waits two seconds first and then checks anyway.
class BillingCheckJob(
    private val activity: NewSubscriptionActivity
) {
    suspend fun run() {
        if (activity.billingClient.isReady) {
            activity.checkPurchases()
        } else {
            // The purchases are checked after the wait even if the client is still not ready.
            delay(2000)
            activity.checkPurchases()
        }
    }
}
