package lyrics

import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import com.cylefen.lyricviewx.LyricViewX
import com.torvatix.ui.activities.karaoke.helper.AudioRecordView
import karaoke.AmplitudePoller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import recorder.VideoRecorder

/**
 * Keeps the lyrics, the waveform and the remaining time in step with the instrumental while a
 * take runs: AmplitudePoller reads the recorder's amplitude every 100 ms and WaveformUpdate moves
 * the lyric line, adds a waveform bar and shows the remaining time.
 */
class LyricsSyncer(
    val lyricView: LyricViewX,
    val mediaPlayer: ExoPlayer,
    val audioRecordView: AudioRecordView,
    val videoRecorder: VideoRecorder,
    val elapsedText: TextView,
) {
    // Names the poller and the updater read.
    val recorderHolder: VideoRecorder get() = videoRecorder
    val player: ExoPlayer get() = mediaPlayer
    val recordView: AudioRecordView get() = audioRecordView
    val timeText: TextView get() = elapsedText

    private var scope: CoroutineScope? = null
    private var job: Job? = null

    /** Starts following the track (again) from its current position. */
    fun start() {
        stop()
        val s = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        scope = s
        job = s.launch { AmplitudePoller(this@LyricsSyncer).poll(this) }
    }

    fun pause() {
        scope?.cancel()
        scope = null
        job = null
    }

    fun resume() {
        if (job == null) start()
    }

    fun stop() {
        pause()
    }
}
