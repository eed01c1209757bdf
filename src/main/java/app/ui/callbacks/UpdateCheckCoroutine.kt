/*
 * Asks the server whether cached data is out of date and records the answer. The request carries
 * the stored last updated date, version 19 and device type android. On success the update flag is
 * cleared, the data field is parsed into CheckedData, cached files are cleared when update is yes,
 * and the result is saved. On failure, an error code of 491 sets the update flag.
 */
package app.ui.callbacks

import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppPrefs
import app.api.DataCache
import app.api.PrefKey
import com.google.gson.Gson
import com.torvatix.model.CheckedData
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class UpdateCheckCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val jSONObject = JSONObject()
        jSONObject.put(ApiParam.Method.value, ApiMethod.CheckToUpdateData.method)
        jSONObject.put(ApiParam.LastUpdatedDate.value, AppPrefs.getCheckedData().lastUpdatedDate)
        jSONObject.put(ApiParam.Version.value, 19)
        jSONObject.put(ApiParam.DeviceType.value, "android")

        val client = ApiClient.httpClient
        val response = ApiClient.postToServer(jSONObject)
        if (response.isSuccess) {
            // A success without a JSON body changes nothing.
            val responseJsonObj = response.jsonObject?:return
            try {
                // The flag is removed before parsing, so it stays cleared even if parsing fails.
                // Any exception is swallowed, and the saved CheckedData stays as it was.
                AppPrefs.editor.remove(PrefKey.UpdateApp.getKey()).apply()
                val data = Gson().fromJson(responseJsonObj.getString(ApiParam.Data.value), CheckedData::class.java)
                if (data.update == "yes") {
                    DataCache.clearCachedFiles()
                }
                AppPrefs.saveCheckedData(data)
            } catch (unused: Exception) {
            }
        } else {
            // A failure without error JSON returns quietly; a missing code reads as 0 and leaves
            // the flag alone.
            val errorJsonData = response.error?.errorJsonData?:return
            // Server code 491 flags that the installed app has to be updated
            if (errorJsonData.optInt("code", 0) == 491) {
                AppPrefs.editor.putString(PrefKey.UpdateApp.getKey(), "update").apply()
            }
        }
    }
}
