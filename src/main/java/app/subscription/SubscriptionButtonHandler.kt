/*
 * Handles the subscription screen's buttons, picked by action: 0 opens a help email filled in with
 * the user's details, 1 plays a click and closes the screen, and any other value starts a
 * purchase. The purchase path sends logged-out users to login, maps the selected plan id to stored
 * product details, refreshes product details in a separate coroutine and launches the billing flow
 * with the first offer. It also passes the stored token and phone as the account and profile ids.
 * Every branch returns Unit.
 */
package app.subscription

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.ApiParam
import app.api.AppPrefs
import app.api.PrefKey
import app.api.SoundManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.common.collect.ImmutableList
import com.torvatix.LoginActivity
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SubscriptionButtonHandler(
    val activity: NewSubscriptionActivity,
    @JvmField val action: Int
) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        val done = Unit
        val screen = activity
        var productDetails: ProductDetails?

        when (action) {
            0 -> {
                // Logged-out users get the login screen instead, and no email is composed on this
                // tap.
                if (!AppPrefs.isLoggedIn()) {
                    screen.startActivity(Intent(screen, LoginActivity::class.java))
                } else {
                    val userInfo = AppPrefs.getUserInfo()
                    val body = StringBuilder().apply {
                        // Missing user info turns these fields into the text null, because a null
                        // from the safe calls is concatenated as a string.
                        append("Parent Name : " + (userInfo?.parentName) + "\n")
                        append("Child Name : " + (userInfo?.childName) + "\n")
                        append("Phone Number : " + userInfo?.countryCode + " " + userInfo?.phone + "\n")
                    }
                    try {
                        val mailIntent = Intent(Intent.ACTION_VIEW).apply {
                            // The recipient depends on subscription status, and the subject and
                            // body are URI-encoded so spaces and line breaks survive in the mailto
                            // link.
                            data = Uri.parse(
                                "mailto:" +
                                        (if (AppPrefs.isSubscribed()) "subscriber@support.example" else "contact@support.example") +
                                        "?subject=" + Uri.encode("Help: Fable Nook Android") + "&body=" +
                                        Uri.encode(body.toString())
                            )
                        }
                        screen.startActivity(mailIntent)
                    } catch (unused: ActivityNotFoundException) {
                        // This fallback runs only when no app handles the mailto view, and it
                        // always uses the non-subscriber recipient.
                        val sendIntent = Intent(Intent.ACTION_SEND).apply {
                            putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@support.example"))
                            putExtra(Intent.EXTRA_SUBJECT, "Help: Fable Nook Android")
                            putExtra(Intent.EXTRA_TEXT, body.toString())
                            type = "message/rfc822"
                        }
                        screen.startActivity(Intent.createChooser(sendIntent, "Choose an Email client :"))
                    }
                }
                return done
            }
            1 -> {
                SoundManager.playClickSound()
                // 0 is RESULT_CANCELED, so the caller sees the screen dismissed without a
                // purchase.
                screen.setResult(0)
                screen.finish()
                return done
            }
            else -> {
                if (!AppPrefs.isLoggedIn()) {
                    val intent = Intent(screen, LoginActivity::class.java)
                    intent.putExtra("SKIP_STATUS", false)
                    // Unlike the plain startActivity in action 0, launching through the screen's
                    // result launcher lets the screen receive the login outcome.
                    screen.charSubAlienToAr.launch(intent)
                    return done
                }

                productDetails = null
                // Only these two plan ids map to product details. Any other plan id leaves it
                // null and returns.
                if (screen.currentSubscription == "annual_subscription") {
                    productDetails = screen.annualDetails
                } else if (screen.currentSubscription == "monthly_subscription") {
                    productDetails = screen.monthlyDetails
                }

                if (productDetails == null) return done
                // The refresh runs as its own coroutine and does not hold back the billing flow
                // below.
                screen.lifecycleScope.launch(Dispatchers.Main, block = { subscriptionRefreshTask(screen) })
                // Only the product's first offer is used, and a null offer list stops the purchase
                // at the next check.
                val offerToken = productDetails.subscriptionOfferDetails?.first()?.offerToken

                if (offerToken == null) return done

                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()

                val paramsList = ImmutableList.of(productDetailsParams)
                val flowBuilder = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList)
                val userInfo = AppPrefs.getUserInfo()
                // toString on a null phone yields the text null, so the profile id is never null.
                val phone = userInfo?.phone.toString()
                val userJson = AppPrefs.sharedPreferences.getString(PrefKey.User.key, null)
                // With no stored user JSON, the account id becomes the text null rather than null.
                val token = (if (userJson != null) JSONObject(userJson).getString(ApiParam.Token.value) else null).toString()

                val flowParams = flowBuilder
                    .setObfuscatedAccountId(token)
                    .setObfuscatedProfileId(phone)
                    .build()

                // The returned BillingResult is discarded, so the purchase outcome is not read
                // here.
                screen.billingClient.launchBillingFlow(screen, flowParams)
                return done
            }
        }
    }
}
