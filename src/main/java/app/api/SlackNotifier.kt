/*
 * Posts a JSON payload as a Slack webhook message, choosing the error or the info hook URL by
 * isErrorChannel. The payload is silently dropped when no Wi-Fi or cellular network is active.
 */
package app.api

import android.content.Context
import com.torvatix.MyApp
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun notifySlack(payload: JSONObject, isErrorChannel: Boolean) {
    val httpClient = ApiClient.httpClient
    val applicationContext: Context = MyApp.appContext
    val isNetworkAvailable = ApiClient.isNetworkAvailable(applicationContext)
    if (!isNetworkAvailable) return

    val requestBody = payload.toString().toRequestBody("application/json".toMediaTypeOrNull())

    val url = if (isErrorChannel) {
        "https://hooks.example/services/PLACEHOLDER_TEAM/PLACEHOLDER_ERROR_HOOK/PLACEHOLDER_TOKEN"
    } else {
        "https://hooks.example/services/PLACEHOLDER_TEAM/PLACEHOLDER_INFO_HOOK/PLACEHOLDER_TOKEN"
    }

    val request = Request.Builder()
        .url(url)
        .post(requestBody)
        .build()

    try {
        // The response is closed at once because its content is not used, and any exception is
        // swallowed, so callers never learn whether the post arrived.
        httpClient.newCall(request).execute().close()
    } catch (exception: Exception) {
    }
}
