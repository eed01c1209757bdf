package app.parentcontrol

import androidx.activity.OnBackPressedCallback
import com.torvatix.ui.profile.parent.AppLockActivity

/** Back on the child-lock screen in "setup" (kind 0) or "setoff" (kind 1): the screen closes unchanged. */
class AppLockBackCallback(val activity: AppLockActivity, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
