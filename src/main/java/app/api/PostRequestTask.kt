/*
 * Sends one JSON payload to the backend as a multipart form field named data, and turns every
 * outcome into a WebServiceResponse instead of throwing. The stored user's access token is added
 * to the payload first, when a user is stored. After that, the network check, the HTTP status and
 * the body's own code field each decide between success and an Error. ApiClient.postToServer calls
 * it on the IO dispatcher, which this blocking call needs.
 */
package app.api

import android.content.Context
import app.api.ApiParam.Token
import app.api.PrefKey.User
import com.torvatix.MyApp
import com.torvatix.model.Error
import com.torvatix.model.WebServiceResponse
import okhttp3.MultipartBody
import okhttp3.Request
import org.json.JSONObject

/**
 * Coroutine that sends the POST request and receives the JSON response.
 */
suspend fun postRequest(requestBody: JSONObject) : WebServiceResponse {
    val prefKey = User.key
    val json = AppPrefs.sharedPreferences.getString(prefKey, null)
    // When no user is stored, the payload goes out without a token; otherwise put overwrites any
    // value already under the token key.
    json?.let {
        val user = JSONObject(it)
        val accessToken = user.getString(Token.value)
        requestBody.put(Token.value, accessToken)
    }

    val data = requestBody.toString()

    val applicationContext: Context = MyApp.appContext

    val url = "https://backend.example/app-backend/api/v4/"

    val multipartBody = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("data", data)
        .build()

    val request = Request.Builder()
            .url(url)
            .post(multipartBody)
            .addHeader("content-type", "multipart/form-data")
            .build()


    // Starts as a failure with no body and no error; each branch below sets success and either
    // jsonObject or error.
    val result = WebServiceResponse(false, null, null)


    try {
        // Fails fast with code 0 when no Wi-Fi or cellular network is active, so no request is
        // attempted.
        if (!ApiClient.isNetworkAvailable(applicationContext)) {
            result.error = Error("No Internet Connection", 0, null)
            result.success = false
            return result
        }

        val response = ApiClient.httpClient.newCall(request).execute()
        val isSuccessful = response.isSuccessful
        val responseCode = response.code

        // Only an exact HTTP 200 reaches body parsing; any other status, including other 2xx
        // codes, becomes an Error carrying the HTTP message and code.
        if (isSuccessful && responseCode == 200) {
            val responseString = response.body!!.string()

            try {
                val json_response = JSONObject(responseString)
                // The body carries its own status, and a missing code field reads as 0 and falls
                // to the else branch; for example, {"message":"x"} yields Error("x", 0, body).
                val status = json_response.optInt("code", 0)
                val message = json_response.optString("message", "Something went wrong")

                when (status) {
                    200 -> {
                        result.success = true
                        result.jsonObject = json_response
                    }

                    401 -> {
                        // A 401 inside the body calls AppPrefs.logout before the error is
                        // returned.
                        AppPrefs.logout(applicationContext)
                        result.success = false
                        result.error = Error(message, status, json_response)
                    }

                    else -> {
                        result.success = false
                        result.error = Error(message, status, json_response)
                    }
                }
            } catch (exception: Exception) {
                result.success = false
                // Unparseable JSON is reported with code 0 and the exception message as the text.
                result.error = Error(exception.message.toString(), 0, null)
            }
        } else {
            result.success = false
            result.error = Error(response.message, responseCode, null)
            response.close()
        }
    } catch (exception: Exception) {
        // Exceptions thrown by execute or while reading the body land here with code 0.
        result.success = false
        result.error = Error(exception.message.toString(), 0, null)

    }
    return result
}
