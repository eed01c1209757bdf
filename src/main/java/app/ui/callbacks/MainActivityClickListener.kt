/*
 * Handles clicks for MainActivity: action 0 asks the activity's update manager to complete an
 * update, and any other value plays a click, opens game selection and logs an analytics event.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api.BookParam
import app.api.SoundManager
import app.api.StoryAnalytics
import com.torvatix.MainActivity
import com.torvatix.ui.activities.GameSelectionActivity

class MainActivityClickListener(
    private val activity: MainActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.appUpdateManager.completeUpdate()
            else -> {
                SoundManager.playClickSound()
                // Launch the game selection screen
                activity.startActivity(Intent(activity, GameSelectionActivity::class.java))
                // The event is logged after startActivity returns, with the tab parameter set to
                // the literal "Activity".
                StoryAnalytics.analytics.logEvent("select_content", Bundle().apply {
                    putString(BookParam.Tab.value, "Activity")
                })
            }
        }
    }
}
