package com.torvatix.ui.activities.moreapps

import android.view.View
import app.api.SoundManager

/** The more-apps screen's clicks: kind 0 is the back button (click sound, then back). */
class MoreAppsClickListener(val activity: MoreAppsActivity, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        SoundManager.playClickSound()
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
