/*
 * Holds the shared audio state for the piano: a SoundPool capped at eight simultaneous streams
 * with music and media attributes, Int-keyed tables of sound and stream ids, the system
 * AudioManager and load-progress fields. SoundLoadListener advances loadedCount and sets loaded
 * and lastPlayTime as each sample finishes loading.
 */
package app.piano

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.util.SparseIntArray
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PianoSoundManager(context: Context) {
    val executor: ExecutorService = Executors.newCachedThreadPool()

    // SparseIntArray stores Int values instead of Integer
    val soundIds = SparseIntArray()
    val streamIds = SparseIntArray()

    /**
     * With eight streams as the cap, starting a ninth sound makes SoundPool stop the
     * lowest-priority stream, the oldest one on a tie.
     */
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(8)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        .build()

    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Using @JvmField to make them accessible like Java fields
    @JvmField var loaded: Boolean = false
    @JvmField var playing: Boolean = false
    @JvmField var lastPlayTime: Long = 0L  // Using long for timestamps
    @JvmField var loadedCount: Int = 0
    @JvmField val context: Context = context
}
