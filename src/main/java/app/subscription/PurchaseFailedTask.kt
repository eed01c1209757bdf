package app.subscription

import android.widget.Toast
import com.torvatix.R
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

// A purchase update without a purchase (cancelled or failed): the wait dialog goes and the user
// is told to try again.
class PurchaseFailedTask(private val activity: NewSubscriptionActivity) {
    fun run() {
        if (activity.progressDialog.isShowing) activity.progressDialog.dismiss()
        Toast.makeText(activity, activity.getString(R.string.subscription_failed_try_again), Toast.LENGTH_SHORT).show()
    }
}
