package E3

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.torvatix.R
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The clock's tick player: a one-thread [executor] that ExecutorTask runs on, and a SoundPool
 * holding raw/clock_tik. [kind] is the caller's tag (TouchableClockView passes 8).
 */
class ExecutorHolder(context: Context, val kind: Int) {
    val executor: Executor? = Executors.newSingleThreadExecutor()
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(2)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    val tickSoundId: Int = soundPool.load(context.applicationContext, R.raw.clock_tik, 1)
}
