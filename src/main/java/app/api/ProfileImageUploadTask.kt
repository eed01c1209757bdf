/*
 * Deletes the stored user's profile.jpg from the bucket, then sets ProfileFragment.launchTimestamp
 * to the current time. The id comes from data.id in the saved user JSON; for example, 42 gives
 * users/42/profile.jpg.
 */
package app.api

import com.torvatix.ui.profile.ProfileFragment
import org.json.JSONObject

internal fun run() {
    val id = AppPrefs.sharedPreferences.getString(PrefKey.User.key, null)?.let { userId ->
        JSONObject(userId).getJSONObject(ApiParam.Data.value).getInt(ApiParam.ID.value)
    }
    val key = "users/$id/profile.jpg"
    try {
        // A failed delete is swallowed, so the timestamp is updated either way.
        S3Uploader.s3Client.deleteObject(AppPrefs.bucket, key)
    } catch (e: Exception) {
        // Ignore ..
    }
    ProfileFragment.launchTimestamp = System.currentTimeMillis().toString()
}
