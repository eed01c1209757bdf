package karaoke

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.AppPrefs

/**
 * KaraokeActivity's view model: once the permissions are granted the activity asks it whether the
 * first-time tutorial is due and moves on; [destination] tells where ("tutorial" or "home").
 */
class KaraokeViewModel : ViewModel() {
    private val _destination = MutableLiveData<String>()
    val destination: LiveData<String> get() = _destination

    /** True until the karaoke tutorial has been shown once. */
    fun shouldShowFirstTimeTutorial(): Boolean =
        !AppPrefs.sharedPreferences.getBoolean(TUTORIAL_SHOWN, false)

    fun navigateToTutorial() {
        AppPrefs.sharedPreferences.edit().putBoolean(TUTORIAL_SHOWN, true).apply()
        _destination.value = "tutorial"
    }

    fun navigateToHome() {
        _destination.value = "home"
    }

    private companion object {
        const val TUTORIAL_SHOWN = "karaoke_tutorial_shown"
    }
}
