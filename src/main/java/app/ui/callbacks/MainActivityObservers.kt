package app.ui.callbacks

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.torvatix.MainActivity
import com.torvatix.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One callback object serves several observers, and `type` selects which value shape is expected.
 * Type 0 takes a Boolean, type 1 takes an AppUpdateInfo, and any other type takes a Resource. A value of the
 * wrong shape makes the cast throw ClassCastException.
 */
class MainActivityObservers(val activity: MainActivity, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A null value also fails this cast, so this observer must only receive non-null
                // Booleans.
                val connected = value as Boolean
                (activity.binding.statusLayout.statusText as TextView).visibility =
                    if (!connected) View.VISIBLE else View.GONE
                if (connected) {
                    // The flag is cleared before launching, so repeated reconnects start the
                    // language retry only once until it is set again.
                    if (activity.languageFetchFailed) {
                        activity.languageFetchFailed = false
                        // This continuation runs on Dispatchers.IO, off the main thread.
                        activity.viewModel.viewModelScope.launch(Dispatchers.IO) { activity.fetchLanguages() }
                    }
                    // The else branch sets this flag on Resource.Error, so the first reconnect
                    // after an error refetches once.
                    if (activity.dailyPopupShown) {
                        activity.dailyPopupShown = false
                        activity.viewModel.loadData(true)
                    }
                }
            }
            1 -> {
                val info = value as AppUpdateInfo
                // Stored before the checks, so the read of pendingDialog below sees this same
                // object.
                activity.pendingDialog = info
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        val pending = activity.pendingDialog
                        if (pending != null) {
                            // Any exception in this block is swallowed, so the DOWNLOADED check
                            // below still runs.
                            try {
                                // Fails when the update manager was never initialised
                                val manager = activity.appUpdateManager
                                val launcher = activity.notificationPermissionLauncher
                                if (launcher != null) {
                                    // The manager starts the flow at most once per info object.
                                    manager.startUpdateFlowForResult(
                                        pending, launcher,
                                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).setAllowAssetPackDeletion(false).build(),
                                    )
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                // This is checked independently of the availability, so it runs even when no
                // update is available.
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    activity.onUpdateDownloaded()
                }
            }
            else -> {
                when (val resource = value as Resource<*>) {
                    is Resource.Loading -> activity.binding.loader.visibility = View.VISIBLE
                    is Resource.Success -> activity.binding.loader.visibility = View.GONE
                    is Resource.Error -> {
                        // Makes the next reconnect retry fetchData(true).
                        activity.dailyPopupShown = true
                        // A null message falls back to the generic text.
                        val message = resource.message ?: "Something Went Wrong"
                        Toast.makeText(activity.applicationContext, message, Toast.LENGTH_LONG).show()
                        activity.binding.loader.visibility = View.GONE
                    }
                }
            }
        }
    }
}
