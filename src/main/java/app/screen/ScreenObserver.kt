package app.screen

import android.app.Activity
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Keeps the screen on while its activity is in front (a story playing must not let it sleep). */
class ScreenObserver : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        (owner as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause(owner: LifecycleOwner) {
        (owner as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
