package app.subscription

import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

// Once the subscription is confirmed the wait dialog goes, leaving the success dialog.
class ShowSuccessJob(private val activity: NewSubscriptionActivity) {
    fun run() {
        if (activity.progressDialog.isShowing) activity.progressDialog.dismiss()
    }
}
