/*
 * Stores a switch's new state in AppPrefs. For the music toggle it also pauses or resumes
 * BackgroundMusic. toggleIndex 0 means music and every other value means sound.
 */
package app.profile.callbacks

import app.api.AppPrefs
import app.api.PrefKey
import media.BackgroundMusic
import android.widget.CompoundButton

class ProfileSwitchListener(
    val toggleIndex: Int
) : android.widget.CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: android.widget.CompoundButton, isChecked: Boolean) {
        when (toggleIndex) {
            0 -> {
                val prefKey = PrefKey.Music.key

                val editor = AppPrefs.editor

                editor.putBoolean(prefKey, isChecked)
                AppPrefs.editor.apply()

                if (isChecked) {
                    // Rereads the stored music flag, defaulting to true, before resuming playback.
                    val shouldPlay = AppPrefs.sharedPreferences.getBoolean(prefKey, true)
                    if (shouldPlay) BackgroundMusic.player.play()
                } else {
                    BackgroundMusic.player.pause()
                }
            }
            else -> {
                // The sound flag is only persisted, and nothing here plays or stops any sound.
                val prefKey = PrefKey.Sound.key
                AppPrefs.editor.putBoolean(prefKey, isChecked)
                AppPrefs.editor.apply()
            }
        }
    }
}
