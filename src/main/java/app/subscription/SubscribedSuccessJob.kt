package app.subscription

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dispatch.AppUtils
import com.torvatix.R
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs once the subscription is confirmed: starts ShowSuccessJob on
// the main thread, shows a long Toast, sets the activity result code
// to 9000 and shows the success message dialog through AppUtils.
class SubscribedSuccessJob(
    private val activity: NewSubscriptionActivity
) {
    fun run() {
        // Launched, not awaited. Dispatchers.Main queues it, so it starts only after this method
        // returns.
        activity.lifecycleScope.launch(Dispatchers.Main) { ShowSuccessJob(activity).run() }

        Toast.makeText(
            activity.applicationContext,
            "You Subscribed Successfully", Toast.LENGTH_LONG
        ).show()

        // Result code 9000 reaches the launching activity when this activity finishes.
        activity.setResult(9000)
        AppUtils.showMessageDialogWithCallback(
            activity,
            activity.getString(R.string.success_message),
            SubscriptionViewFactory(activity, 4)
        )
    }
}
