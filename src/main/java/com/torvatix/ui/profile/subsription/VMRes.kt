package com.torvatix.ui.profile.subsription

/** State of the subscription list load, as SubscriptionListActivity observes it. */
sealed class VMRes {
    class Loading : VMRes()
    class Success(val data: Array<com.torvatix.model.Subscription>?) : VMRes()
    class Failed(val message: String?) : VMRes()
}
