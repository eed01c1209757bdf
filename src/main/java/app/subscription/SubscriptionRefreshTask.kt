package app.subscription

import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

/**
 * Suspends until NewSubscriptionActivity.loadProductDetails finishes for this activity.
 */
suspend fun subscriptionRefreshTask(activity: NewSubscriptionActivity) {
    activity.loadProductDetails()
}
