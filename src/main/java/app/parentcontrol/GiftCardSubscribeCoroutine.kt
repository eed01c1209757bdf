/*
 * Redeems a gift card for a subscription by posting the card code to the server while the
 * activity's progress dialog is shown. The dialog is dismissed in both outcomes before anything
 * else appears. On success it broadcasts a subscription intent, sets the activity result and shows
 * a message whose callback finishes the activity. On failure it shows an alert with the server's
 * error text or a fixed fallback.
 */
package app.parentcontrol

import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.dispatch.AppUtils
import app.fenvilix.DialogButtonColorListener
import android.app.Dialog
import android.content.Intent
import com.torvatix.model.WebServiceResponse
import com.torvatix.ui.profile.parent.ParentControlActivity
import org.json.JSONObject

class GiftCardSubscribeCoroutine(
    private val activity: ParentControlActivity,
    private val giftCard: String,
) {
    suspend fun run() {
        activity.progressDialog.show()
        val parameter = JSONObject()
        parameter.put(ApiParam.Method.value, ApiMethod.AddSubscriptionWithGiftCard.method)
        parameter.put(ApiParam.DeviceType.value, 2)
        parameter.put(ApiParam.GiftCard.value, giftCard)

        val result = ApiClient.postToServer(parameter)

        if (result.isSuccess) {

            activity.progressDialog.dismiss()

            val intent = Intent("com.torvatix.subsciption")
            // Restricting the intent to this app's package keeps the broadcast from reaching
            // receivers in other apps.
            intent.setPackage(activity.packageName)
            activity.sendBroadcast(intent)
            activity.setResult(9000)

            val msg: String = activity.getString(com.torvatix.R.string.gift_card_success_msg)
            AppUtils.showMessageDialogWithCallback(activity, msg) { -> activity.finish() }
        } else {
            activity.progressDialog.dismiss()
            val msg: String
            // Falls back when there is no error or it carries no message
            msg = result.error?.errorMessage ?: "Something Went Wrong"
            val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(activity).apply {
                setPositiveButton("Ok") { dialog, which -> dialog.dismiss() }
            }
            val dialog = builder.create().apply {
                setTitle("Alert")
                setMessage(msg)
                setCancelable(true)
                setCanceledOnTouchOutside(false)
                setOnShowListener(DialogButtonColorListener(this, 3))
            }

            // Showing a dialog on an activity that is already finishing would attach a window to a
            // screen being torn down, so the alert is skipped then.
            if (!activity.isFinishing) {
                dialog.show()
            }
        }

    }
}
