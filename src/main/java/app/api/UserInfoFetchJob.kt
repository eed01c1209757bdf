/*
 * When a user record is stored, asks the server for the user's profile. On success, it saves the
 * response's data field as JSON text under the UserInfo preference key.
 */
package app.api

import org.json.JSONObject

class UserInfoFetchJob {

    private suspend fun run() {

        // Without a stored user no request is sent.
        if (AppPrefs.sharedPreferences.getString(PrefKey.User.key, null) == null) return

        JSONObject().apply {
            put(ApiParam.Method.value, ApiMethod.GetUserProfile.method)
        }.let {

            val response = ApiClient.run {
                postToServer(it)
            }

            // On failure nothing is written, so the previous UserInfo value stays.
            if (response.isSuccess) {
                response.jsonObject?.get(ApiParam.Data.value)?.toString()?.let { data ->
                    AppPrefs.editor.putString(PrefKey.UserInfo.key, data)
                    AppPrefs.editor.apply()
                }
            } else {
                response.error
            }

        }
    }
}
