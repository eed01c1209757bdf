/*
 * Sends a new messaging token for the stored user to the server and saves it as the device token
 * only when the call succeeds.
 */
package device.registration

import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppPrefs
import app.api.PrefKey
import com.torvatix.model.WebServiceResponse
import org.json.JSONObject

suspend fun updateDeviceId(deviceId: String) {
    val json = JSONObject()
    json.put(ApiParam.Method.value, ApiMethod.UpdateUserDeviceId.method)//UpdateUserDeviceId
    json.put(ApiParam.DeviceId.value, deviceId)
    json.put(ApiParam.DeviceType.value, "android")
    // Sent as 0, matching the path refreshFcmToken takes when a user entry is stored.
    json.put(ApiParam.IsUnregisteredUser.value, 0)

    val webServiceResponse: WebServiceResponse = ApiClient.postToServer(json)
    if (webServiceResponse.isSuccess) {
        AppPrefs.editor.putString(PrefKey.DeviceToken.key, deviceId)
        AppPrefs.editor.apply()
    }
}
