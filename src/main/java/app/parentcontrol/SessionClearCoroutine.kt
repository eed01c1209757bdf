/*
 * Logs out through AppPrefs using the receiver activity, then finishes the passed
 * ParentControlActivity; the gson apply block only scopes these calls.
 */
package app.parentcontrol

import android.app.Activity
import app.api.AppPrefs
import app.api.GsonHolder
import com.torvatix.ui.profile.parent.ParentControlActivity

suspend  fun Activity.sessionClearCoroutine(activity:ParentControlActivity){
    GsonHolder.gson.apply {
        AppPrefs.logout(this@sessionClearCoroutine)
        activity.finish()
    }
}
