package app.ui.callbacks

import androidx.activity.OnBackPressedCallback

/**
 * A back callback that takes Back and does nothing with it (kind 1: AppLockActivity's "complete"
 * screen, which only the PIN may close).
 */
class BackPressCallback(enabled: Boolean, val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
