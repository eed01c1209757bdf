/*
 * Registers this device with the server as an unregistered user, keyed by the Android ID and the
 * messaging token, and records the day and token locally once the server reports success.
 */
package device.registration

import android.provider.Settings
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppPrefs
import app.api.PrefKey
import com.torvatix.model.WebServiceResponse
import java.util.Calendar
import org.json.JSONObject

suspend fun registerUnregisteredUser(appContextHolder: AppContextHolder, deviceId: String) {
    val json = JSONObject()
    json.put(ApiParam.Method.value, ApiMethod.AddUnregisterUser.method)//AddUnregisterUser
    val deviceUniqueId = Settings.Secure.getString(
        appContextHolder.context.contentResolver,
        Settings.Secure.ANDROID_ID
    )
    json.put(ApiParam.UserID.value, deviceUniqueId.toString())
    json.put(ApiParam.DeviceId.value, deviceId)
    json.put(ApiParam.DeviceType.value, "android")

    val webServiceResponse: WebServiceResponse = ApiClient.postToServer(json)
    // On failure nothing is stored, so the day check in refreshFcmToken still differs and the next
    // refresh tries again.
    if (webServiceResponse.isSuccess) {
        AppPrefs.editor.putInt(PrefKey.DayChangedForURU.key, Calendar.getInstance().get(
            Calendar.DAY_OF_MONTH))
        AppPrefs.editor.apply()
        AppPrefs.editor.putString(PrefKey.DeviceToken.key, deviceId)
        AppPrefs.editor.apply()
    }
}
