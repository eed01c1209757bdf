/*
 * Loads the short UI sounds into a single SoundPool the first time the object is accessed. Click
 * playback runs on a cached thread pool through SoundPlayTask, which checks the sound preference.
 * When the silent sample finishes loading, it is played twice at zero volume. Any load exception
 * is swallowed, leaving the affected ids at 0.
 */
package app.api

import android.media.AudioAttributes
import android.media.SoundPool
import app.context.AppContextProvider
import com.torvatix.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SoundManager {
    val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * At most 10 streams can play at the same time.
     */
    val soundPool = SoundPool.Builder()
        .setMaxStreams(10)  //Increase this value if needed
        .setAudioAttributes(AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build())
        .build()

    var clickSoundId: Int = 0
    var swipeSoundId: Int = 0
    var silentSoundId: Int = 0
    var pageFlipSoundId = 0
    init {
        try {
            // The listener is set before any load starts, so no completion is missed; status 0
            // means success.
            soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
                if (sampleId == silentSoundId && status == 0) {
                    pool.play(silentSoundId, 0f, 0f, 1, 0, 1f)
                    pool.play(silentSoundId, 0f, 0f, 1, 0, 1f)
                }
            }
            // load returns the id at once, but play has no effect until loading completes.
            clickSoundId = soundPool.load(AppContextProvider.getContext(), R.raw.click_sound, 1)
            swipeSoundId = soundPool.load(AppContextProvider.getContext(), R.raw.swipe_sound, 1)
            silentSoundId = soundPool.load(AppContextProvider.getContext(), R.raw.silent, 1)
            soundPool.load(AppContextProvider.getContext(), R.raw.pageturndelay, 1)
            pageFlipSoundId = soundPool.load(AppContextProvider.getContext(), R.raw.pagefilpin, 1)
        }catch (e: Exception){

        }
    }

    fun playClickSound() {
        val soundId: Int = clickSoundId
        executor.execute(SoundPlayTask(soundId))
    }
}
