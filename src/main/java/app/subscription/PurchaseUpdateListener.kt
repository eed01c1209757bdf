/*
 * Handles Play Billing purchase updates for the subscription screen. A success code (0 is OK) with
 * a purchase list starts a CheckPurchaseTask on the IO dispatcher; any other outcome runs
 * PurchaseFailedTask on the main thread. Either way, it then sends the response code, the first
 * purchase token and a product id through SendUpdatesJob. As a result callback, it also closes the
 * screen when a returned activity reports code 4444 and the user is subscribed.
 */
package app.subscription

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.api.AppPrefs
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseUpdateListener(val activity: NewSubscriptionActivity) : ActivityResultCallback<ActivityResult> {
    fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val screen = activity
        if (billingResult.responseCode == 0 && list != null) {
            // Cancelling the previous check first leaves at most one check job on the screen, so
            // repeated updates don't run checks in parallel.
            screen.checkPurchaseJob?.cancel(null)
            screen.checkPurchaseJob = null
            screen.checkPurchaseJob = screen.lifecycleScope.launch(
                Dispatchers.IO,
                block = { CheckPurchaseTask(screen).run() }
            )
            val purchaseLog = "checkPurchase: " + list.first().originalJson
        } else {
            screen.lifecycleScope.launch(
                Dispatchers.Main,
                block = { PurchaseFailedTask(screen).run() }
            )
        }

        val viewModel: Any? = screen
        val responseCode = billingResult.responseCode
        // Null when the list is null or empty, so SendUpdatesJob must accept a missing token.
        val purchaseToken = list?.firstOrNull()?.purchaseToken

        // The product id falls back to the chosen plan when the list is null or empty, or when its
        // first purchase lists no products.
        val productId = if (list != null) {
            val firstObj = list.firstOrNull()
            if (firstObj != null) {
                firstObj.products.firstOrNull() ?: screen.currentSubscription
            } else {
                screen.currentSubscription
            }
        } else {
            screen.currentSubscription
        }

        // This fresh scope is not tied to the activity lifecycle, so the report still launches
        // when the screen is finishing.
        CoroutineScope(Dispatchers.IO).launch(
            block = { SendUpdatesJob(responseCode, purchaseToken, productId, viewModel).run() }
        )
    }

    override fun onActivityResult(result: ActivityResult) {
        val screen = activity
        if (result.resultCode == 4444 && AppPrefs.isSubscribed()) {
            screen.finish()
        }
    }
}
