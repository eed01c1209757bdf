package app.subscription

import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// After a successful purchase: shows the "Please Wait" dialog and polls the server for the
// subscription (SubscriptionRetryJob); the dialog goes once the poll ends without success
// (ShowSuccessJob hides it on success).
class CheckPurchaseTask(private val activity: NewSubscriptionActivity) {
    suspend fun run() {
        withContext(Dispatchers.Main) { if (!activity.isFinishing) activity.progressDialog.show() }
        SubscriptionRetryJob(activity).run()
        withContext(Dispatchers.Main) { if (activity.progressDialog.isShowing) activity.progressDialog.dismiss() }
    }
}
