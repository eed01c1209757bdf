package app.subscription

import app.api.AppPrefs
import app.api.PrefKey
import app.api.notifySlack
import com.google.gson.Gson
import com.torvatix.model.SubUpdates
import com.torvatix.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Reports a Google Play billing result. Translates the numeric
// response code to its name, attaches the purchase token, the SKU and
// the stored user's name and phone, and, when a user is stored, hands
// the message to SlackNotifier on the IO dispatcher. Unknown response
// codes are not reported.
class SendUpdatesJob(
    private val responseCode: Int,
    private val token: String?,
    private val sku: String?,
    private val listener: Any?
) {
    suspend fun run() {
        // Play Billing response codes
        val status: String? = when (responseCode) {
            0 -> "OK"
            1 -> "USER_CANCELED"
            2 -> "SERVICE_UNAVAILABLE"
            3 -> "BILLING_UNAVAILABLE"
            4 -> "ITEM_UNAVAILABLE"
            5 -> "DEVELOPER_ERROR"
            6 -> "ERROR"
            7 -> "ITEM_ALREADY_OWNED"
            8 -> "ITEM_NOT_OWNED"
            -1 -> "SERVICE_DISCONNECTED"
            -2 -> "FEATURE_NOT_SUPPORTED"
            12 -> "NETWORK_ERROR"
            else -> null
        }
        if (status != null) {
            val subUpdates = SubUpdates(
                status = "PLAY_STORE--$status",
                purchaseToken = token,
                skuId = sku
            )

            // This depends only on whether a purchase token was passed, not on the stored user.
            val injectUserFields = token != null
            val userJson = AppPrefs.sharedPreferences.getString(PrefKey.UserInfo.key, null)
            if (userJson != null) {
                // If the stored JSON parses to null, parentName and phone stay unset.
                val userInfo = Gson().fromJson(userJson, UserInfo::class.java) as UserInfo?
                subUpdates.parentName = userInfo?.parentName
                subUpdates.phone = userInfo?.phone
            }
            subUpdates.deviceType = "android"

            // Message payload with the update as JSON
            val payload = JSONObject()
            // The backticks make the JSON show as inline code in Slack.
            payload.put("text", "`${Gson().toJson(subUpdates)}`")

            // Debug log message, not written out
            "sendUpdates: ${Gson().toJson(subUpdates)}"

            // Only sent when a user is stored
            if (AppPrefs.sharedPreferences.getString(PrefKey.User.key, null) != null) {
                // This checks PrefKey.User, a different key from the UserInfo read above. A report
                // can therefore go out without a name or phone.
                withContext(Dispatchers.IO) { notifySlack(payload, injectUserFields) }
            }
        }
    }
}
