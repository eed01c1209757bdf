/*
 * Counts finished SoundPool loads on the shared PianoSoundManager, and when the count reaches
 * exactly 16 it marks the manager loaded and starts the sound stored under key 0.
 */
package app.piano

import android.media.SoundPool

class SoundLoadListener(val manager: PianoSoundManager) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        manager.loadedCount++

        if (manager.loadedCount == 16) {
            manager.loaded = true

            // Once every sample is loaded, loop the first one silently
            val soundId = manager.soundIds.get(0)
            // Both volumes are 0, priority is 1, loop -1 repeats without end and rate 2 plays at
            // double speed.
            manager.soundPool.play(
                soundId,
                0f, 0f, 1, -1, 2f
            )

        } else {
            // Before the count reaches 16, lastPlayTime is refreshed only when at least 500 ms
            // have passed since it was last set.
            if (System.currentTimeMillis() - manager.lastPlayTime >= 500) {
                manager.lastPlayTime = System.currentTimeMillis()
            }
        }
    }
}
