package app.subscription

import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

/**
 * Suspends until NewSubscriptionActivity.queryProductDetails finishes for this activity.
 */
suspend fun subscriptionRefreshTask(activity: NewSubscriptionActivity) {
    NewSubscriptionActivity.queryProductDetails(activity)
}
