/*
 * Fetches the Firebase messaging token and passes it to one of two server calls on a background
 * coroutine. When a user entry is stored it calls updateDeviceId, and otherwise
 * registerUnregisteredUser, at most once per day-of-month value.
 */
package device.registration

import app.api.AppPrefs
import app.api.PrefKey
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun refreshFcmToken(appContextHolder: AppContextHolder) {
    if (AppPrefs.sharedPreferences.getString(PrefKey.User.key, null) != null) {
        // A failed token fetch ends the listener with no server call.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            val deviceId = task.result

            CoroutineScope(Dispatchers.Default).launch {
                updateDeviceId(deviceId)
            }
        }
    } else {
        // Compares the stored day of month with today's: stored 5 and today 5 skips, while today 6
        // registers. A stored 5 also skips the 5th of the next month, and a missing value reads as
        // 0, which never matches.
        if (AppPrefs.sharedPreferences.getInt(
                PrefKey.DayChangedForURU.key,
                0
            ) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        ) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@OnCompleteListener
                    }
                    val deviceId: String = task.result
                    val context = appContextHolder

                    CoroutineScope(Dispatchers.Default).launch {
                        registerUnregisteredUser(context, deviceId)
                    }
                }
            )
        }
    }
}
