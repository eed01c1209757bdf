/*
 * Starts the shared player on resume and calls play again 100 ms later in the owner's lifecycle
 * scope. On destroy, it pauses the player only while the Music preference is true, which defaults
 * to true when unset.
 */
package app.music

import app.api.AppPrefs
import app.api.PrefKey
import media.PlayerHolder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MusicLifecycleObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        if (AppPrefs.sharedPreferences.getBoolean(PrefKey.Music.key, true)) PlayerHolder.player.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        PlayerHolder.player.play()
        // Repeat the call after a short delay
        owner.lifecycleScope.launch {
            delay(100)
            PlayerHolder.player.play()
        }
    }
}
