package app.ui.callbacks

import android.app.PendingIntent
import android.content.IntentSender
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.torvatix.MainActivity
import com.torvatix.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One callback object serves several observers, and `type` selects which value shape is expected.
 * Type 0 takes a Boolean, type 1 takes S5.a_2, and any other type takes a Resource. A value of the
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
                        activity.viewModel.viewModelScope.launch(Dispatchers.IO, block = MainActivityContinuation(activity))
                    }
                    // The else branch sets this flag on Resource.Error, so the first reconnect
                    // after an error refetches once.
                    if (activity.dailyPopupShown) {
                        activity.dailyPopupShown = false
                        activity.viewModel.fetchData(true)
                    }
                }
            }
            1 -> {
                val info = value as S5.a_2
                // Stored before the checks, so the read of pendingDialog below sees this same
                // object.
                activity.pendingDialog = info
                if (info.a == 2) {
                    // The update options are always built with both properties set
                    val flags = (0 or 1 or 2).toByte()
                    if (flags.toInt() != 3) {
                        val builder = StringBuilder()
                        if ((flags.toInt() and 1) == 0) {
                            builder.append(" appUpdateType")
                        }
                        if ((flags.toInt() and 2) == 0) {
                            builder.append(" allowAssetPackDeletion")
                        }
                        throw IllegalStateException("Missing required properties:" + builder.toString())
                    }
                    if (info.c != null) {
                        val pending = activity.pendingDialog
                        if (pending != null) {
                            // Any exception in this block is swallowed, so the b == 11 check below
                            // still runs.
                            try {
                                // Fails when the update manager was never initialised
                                activity.appUpdateManager
                                val launcher = activity.notificationPermissionLauncher
                                val optionFlags = (0 or 1 or 2).toByte()
                                if (optionFlags.toInt() != 3) {
                                    val builder = StringBuilder()
                                    if ((optionFlags.toInt() and 1) == 0) {
                                        builder.append(" appUpdateType")
                                    }
                                    if ((2 and optionFlags.toInt()) == 0) {
                                        builder.append(" allowAssetPackDeletion")
                                    }
                                    throw IllegalStateException("Missing required properties:" + builder.toString())
                                }
                                if (launcher != null) {
                                    val pendingIntent: PendingIntent? = pending.c
                                    // d is set before launching, so one info object starts the
                                    // flow at most once.
                                    if (pendingIntent != null && !pending.d) {
                                        pending.d = true
                                        val intentSender: IntentSender = pendingIntent.intentSender
                                        launcher.a(f.l_2(intentSender, null, 0, 0))
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                // This is checked independently of a, so it runs even when a is not 2.
                if (info.b == 11) {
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
