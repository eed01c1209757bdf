/*
 * Turns the billing client's callback-based product query into a suspend call: the callback
 * completes a deferred with the billing result and product list, and the caller resumes with that
 * ProductDetailsResult.
 */
package app.subscription

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlinx.coroutines.CompletableDeferred

/**
 * Queries the billing client with the given parameters and suspends until the listener answers.
 */
suspend fun queryProductDetailsAsync(
    activity: NewSubscriptionActivity,
    productParams: QueryProductDetailsParams.Builder
): Any? {
    val client = activity.billingClient
    val params = productParams.build()
    val deferred = CompletableDeferred<ProductDetailsResult>()
    client.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
        deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
    }
    // If the callback never fires, this waits until the calling coroutine is cancelled.
    return deferred.await()
}
