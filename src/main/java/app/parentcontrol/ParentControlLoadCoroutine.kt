/*
 * Runs the activity's deleteAccount as a suspendable step and does nothing else.
 */
package app.parentcontrol

import com.torvatix.ui.profile.parent.ParentControlActivity

class ParentControlLoadCoroutine(
    private val activity: ParentControlActivity,
) {

    suspend fun run() {

        activity.deleteAccount()
    }
}
