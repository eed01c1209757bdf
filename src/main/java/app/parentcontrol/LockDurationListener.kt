package app.parentcontrol

import android.widget.RadioGroup
import com.torvatix.ui.profile.parent.AppLockActivity

class LockDurationListener(
    val activity: AppLockActivity
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Minutes to milliseconds: 30 × 60,000 = 1,800,000. Unknown ids return early, keeping the
        // previous timeout.
        activity.lockTimeoutMillis = when (checkedId) {
            activity.binding.option30Min.id -> 1_800_000L
            activity.binding.option60Min.id -> 3_600_000L
            activity.binding.option90Min.id -> 5_400_000L
            activity.binding.option120Min.id -> 7_200_000L
            else -> return // no change
        }
    }
}
