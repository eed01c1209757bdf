package app.parentcontrol

import android.widget.RadioGroup
import app.api.AppPrefs
import app.api.PrefKey
import com.torvatix.ui.profile.parent.AppLockActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * In "setup" the radio group's choice of lock length; in "complete" the PinLockFragment's listener:
 * the right PIN clears the used time and grants another period.
 */
class LockDurationListener(
    val activity: AppLockActivity
) : RadioGroup.OnCheckedChangeListener, PinEntryListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Minutes to milliseconds: 30 × 60,000 = 1,800,000. Unknown ids return early, keeping the
        // previous timeout.
        activity.lockTimeoutMillis = when (checkedId) {
            activity.binding.radioOne.id -> 1_800_000L
            activity.binding.radioTwo.id -> 3_600_000L
            activity.binding.radioThree.id -> 5_400_000L
            activity.binding.radioFour.id -> 7_200_000L
            else -> return // no change
        }
    }

    override fun onPinCreated(pin: String) {}

    override fun onPinVerified() {
        // The used time is cleared, tracking restarts a second later and the screen closes.
        AppPrefs.editor.remove(PrefKey.AppUsage.key)
        AppPrefs.editor.apply()
        // This scope is not tied to the activity, so the coroutine keeps running after finish().
        CoroutineScope(Dispatchers.Default).launch { runStartupDelay() }
        activity.finish()
    }
}
