/*
 * Forwards lifecycle events to one of four targets, chosen by kind, after casting target to the
 * matching type. For the app it pauses and resumes tracking and the music player, launches startup
 * work and a token refresh on the IO dispatcher, picks the launcher icon alias on pause, and
 * releases the player on destroy. For a NavController it passes the new host state to every back
 * stack entry. For a FragmentNavigator it completes a destroyed fragment's pending transition, and
 * otherwise it toggles a tracking listener's started flag.
 */
package app.ui.callbacks

import android.content.ComponentName
import android.content.pm.PackageManager
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import app.api.AppPrefs
import app.api.PrefKey
import app.api.SplashVariant
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.torvatix.LoginActivity
import com.torvatix.MyApp
import com.torvatix.ui.profile.EditProfileActivity
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import device.registration.AppContextHolder
import device.registration.refreshFcmToken
import androidx.fragment.app.FragmentManager
import media.PlayerHolder
import tracking.TrackingListener

/**
 * target must match kind: MyApp for 0, NavController for 1, FragmentNavigator for 2 and
 * TrackingListener for any other value, or the cast throws ClassCastException.
 */
class LifecycleDispatcher(
    @JvmField
    val target: Any,
    @JvmField
    val kind: Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val self = target as MyApp
                if (event == Lifecycle.Event.ON_RESUME) {
                    self.startUsageTrackingIfLocked()

                    val prefs = AppPrefs.sharedPreferences
                    // Music plays unless the preference is stored as false; a missing value counts
                    // as true.
                    if (prefs.getBoolean(PrefKey.Music.getKey(), true)) {
                        PlayerHolder.player.play()
                    }

                    // Each launch uses a new scope that is not bound to this lifecycle, so a later
                    // pause does not cancel the work.
                    val dispatcher = Dispatchers.IO
                    @Suppress("UNCHECKED_CAST")
                    CoroutineScope(dispatcher).launch(block = AppStartupSuspend(self, null) as suspend CoroutineScope.() -> Unit)
                    val task = AppContextHolder(self, 0)
                    CoroutineScope(dispatcher).launch { refreshFcmToken(task) }
                }
                else if (event == Lifecycle.Event.ON_PAUSE) {
                    self.stopUsageTracking()
                    PlayerHolder.player.pause()
                    val currentActivity = self.currentActivity
                    if (currentActivity != null) {
                        // The icon switch is skipped while one of these activities is in front,
                        // with the image picker matched by class name. It is also skipped when no
                        // current activity is known.
                        val isExcludedScreen = currentActivity is NewSubscriptionActivity ||
                            currentActivity is LoginActivity ||
                            currentActivity is EditProfileActivity ||
                            currentActivity.javaClass.name == "com.github.dhaval2404.imagepicker.ImagePickerActivity"

                        if (!isExcludedScreen) {
                            // Switch the launcher alias to the icon chosen in remote config
                            val remoteConfig = Firebase.remoteConfig
                            val str1 = remoteConfig.getString("app_icon")
                            // Any value other than the DIWALI key, including an empty one, selects
                            // DEFAULT. Enabling the new alias before disabling the other keeps one
                            // alias enabled at every step, and DONT_KILL_APP keeps the process
                            // running.
                            if (str1 == SplashVariant.DIWALI.getKey()) {
                                self.packageManager?.setComponentEnabledSetting(
                                    ComponentName(self, SplashVariant.DIWALI.getClassName()),
                                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                    PackageManager.DONT_KILL_APP
                                )
                                self.packageManager?.setComponentEnabledSetting(
                                    ComponentName(self, SplashVariant.DEFAULT.getClassName()),
                                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                    PackageManager.DONT_KILL_APP
                                )
                            } else {
                                self.packageManager?.setComponentEnabledSetting(
                                    ComponentName(self, SplashVariant.DEFAULT.getClassName()),
                                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                    PackageManager.DONT_KILL_APP
                                )
                                self.packageManager?.setComponentEnabledSetting(
                                    ComponentName(self, SplashVariant.DIWALI.getClassName()),
                                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                    PackageManager.DONT_KILL_APP
                                )
                            }
                        }
                    }
                }
                else if (event == Lifecycle.Event.ON_DESTROY) {
                    // The player is released only on ON_DESTROY; ON_PAUSE only paused it.
                    PlayerHolder.player.release()
                }
            }
            1 -> {
                val self = target as NavController
                // targetState is the state the event leads to, such as STARTED for ON_PAUSE. It is
                // stored on the controller before the entries are updated.
                val stateSnapshot = event.targetState
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                self.hostLifecycleState = stateSnapshot
                // The back stack is empty until a graph is set. The loop runs over a copy, so
                // changes the entries' updates make to the back stack do not disturb it;
                // handleLifecycleEvent sets the entry's host state and updates it.
                val entriesCopy = ArrayList(self.currentBackStack.value)
                for (entry in entriesCopy) {
                    entry.handleLifecycleEvent(event)
                }
            }
            2 -> {
                val self = target as FragmentNavigator
                // Only ON_DESTROY is handled here, and source must be a Fragment or the cast
                // throws.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val fragment = source as Fragment
                    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                    val navigatorState = self.state
                    val hostTag = fragment.tag

                    // The last in-progress entry belonging to this fragment wins
                    var matchedEntry: NavBackStackEntry? = null
                    val collected = navigatorState.transitionsInProgress.value
                    for (entry in collected) {
                        // An entry matches when its id equals the fragment's tag, so a fragment
                        // without a tag matches nothing.
                        if (entry.id == hostTag) {
                            matchedEntry = entry
                        }
                    }

                    if (matchedEntry != null) {
                        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                            Log.v("FragmentNavigator", "Marking transition complete for entry $matchedEntry due to fragment $source lifecycle reaching DESTROYED")
                        }
                        // With no matching entry, nothing is marked.
                        navigatorState.markTransitionComplete(matchedEntry)
                    }
                }
            }
            else -> {
                val self = target as TrackingListener
                if (event == Lifecycle.Event.ON_START) {
                    // Only ON_START and ON_STOP change isStarted; all other events are ignored.
                    self.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    self.isStarted = false
                }
            }
        }
    }
}
