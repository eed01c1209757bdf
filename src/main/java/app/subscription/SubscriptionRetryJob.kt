package app.subscription

import android.content.Intent
import app.api.AppPrefs
import app.api.DataCache
import app.api.UserProfileFetchJob
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Re-polls the subscription status after a purchase. Up to 4 attempts
// at 5-second intervals. Once it reports subscribed, clears the cache,
// sends a broadcast within this app and switches to Main to run
// SubscribedSuccessJob. If no attempt succeeds, nothing else happens.
class SubscriptionRetryJob(
    private val activity: NewSubscriptionActivity
) {
    suspend fun run() {
        var subscribed = false
        // Four attempts with 5-second pauses only between them, so at most 3 pauses, about 15
        // seconds of waiting, before giving up.
        for (retry in 0 until 4) {
            withContext(Dispatchers.IO, UserProfileFetchJob())
            if (AppPrefs.isSubscribed()) {  // Break out when successful
                subscribed = true
                break
            }
            if (retry < 4 - 1) delay(5000)      // Avoid delay after the last attempt
        }

        // Without a subscribed result, the cache clear, broadcast and success screen are all
        // skipped.
        if (subscribed) {
            DataCache.clearCachedFiles()

            // Broadcast restricted to this app's own package.
            activity.sendBroadcast(
                Intent("com.torvatix.subsciption")
                    .setPackage(activity.packageName)
            )

            // SubscribedSuccessJob shows a Toast and a dialog, so it must run on the main thread.
            withContext(Dispatchers.Main) { SubscribedSuccessJob(activity).run() }
        }
    }
}
