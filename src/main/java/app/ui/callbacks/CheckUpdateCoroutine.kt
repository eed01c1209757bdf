/*
 * Asks the server whether cached data is stale and sends the last updated date held in AppPrefs.
 * On success it saves the returned checked data and reloads the view model without a loading
 * state. If the reply's update field is "yes", cached files are cleared before that reload. On
 * failure it may set the update-app preference, and it always publishes the error message as a
 * Resource.Error.
 */
package app.ui.callbacks

import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppPrefs
import app.api.DataCache
import app.api.PrefKey
import com.torvatix.model.CheckedData
import com.torvatix.model.Resource
import com.torvatix.model.WebServiceResponse
import org.json.JSONObject

internal suspend fun checkUpdateCoroutine(viewModel: ExploreViewModel) {
    val requestJson = JSONObject().apply {
        put(ApiParam.Method.value, ApiMethod.CheckToUpdateData.method)
        put(ApiParam.LastUpdatedDate.value, AppPrefs.getCheckedData().lastUpdatedDate)
        put(ApiParam.Version.value, 19)
        put(ApiParam.DeviceType.value, "android")
    }

    val response: WebServiceResponse = ApiClient.postToServer(requestJson)
    if (response.isSuccess) {
        val jsonResponse: JSONObject? = response.jsonObject
        if (jsonResponse != null) {
            // The update-app flag is cleared on every successful reply that has a body, so only a
            // later 491 failure sets it again.
            AppPrefs.editor.remove(PrefKey.UpdateApp.key).apply()
            val dataJson = jsonResponse.getString(ApiParam.Data.value)
            val checkedData = viewModel.gson.fromJson(dataJson, CheckedData::class.java)

            if (checkedData.update == "yes") {
                DataCache.clearCachedFiles()
            }

            // The checked data is saved before loadData runs, so the next request sends the newer
            // lastUpdatedDate.
            AppPrefs.saveCheckedData(checkedData)
            viewModel.loadData(showLoading = false)
        }
    } else {
        val errorData = response.error?.errorJsonData
        // Error code 491 marks the app as needing an update
        if (errorData != null && errorData.optInt("code", 0) == 491) {
            AppPrefs.editor.putString(PrefKey.UpdateApp.key, "update").apply()
        }
        viewModel.publishResult(
            Resource.Error(message = response.error?.errorMessage, data = null)
        )
    }
}
