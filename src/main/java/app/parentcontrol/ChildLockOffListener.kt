package app.parentcontrol

import android.app.Activity
import android.widget.Toast
import app.api.AppPrefs
import app.api.PrefKey
import com.torvatix.MyApp
import com.torvatix.ui.profile.parent.AppLockActivity

/**
 * The PinLockFragment's listener in "setoff": the right PIN turns the child lock off (status, PIN
 * and used time cleared, tracking stopped) and the screen closes with RESULT_OK, so the parent
 * screen's switch shows the lock off.
 */
class ChildLockOffListener(val activity: AppLockActivity) : PinEntryListener {
    override fun onPinCreated(pin: String) {}

    override fun onPinVerified() {
        (activity.application as MyApp).stopUsageTracking()
        AppPrefs.setChildLockStatus(false)
        AppPrefs.removePref(PrefKey.ChildLockKey.key)
        AppPrefs.removePref(PrefKey.AppUsage.key)
        Toast.makeText(activity.applicationContext, "Child lock disabled", Toast.LENGTH_LONG).show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
