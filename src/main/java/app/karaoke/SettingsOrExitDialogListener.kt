/*
 * Handles a dialog choice for KaraokeActivity, with the action fixed by the kind given at
 * construction.
 */
package app.karaoke

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.torvatix.ui.activities.karaoke.KaraokeActivity

class SettingsOrExitDialogListener(
    private val activity: KaraokeActivity,
    private val kind: Int,
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        // Kind 0 sends the user to system settings; every other kind closes the activity.
        when (kind) {
            0 -> {
                // Open this app's details page in the system settings
                val intent = Intent()
                // NEW_TASK starts the settings screen in a separate task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package-scheme Uri tells settings which app's details page to show.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }

            else -> {
                activity.finish()
            }
        }
    }
}
