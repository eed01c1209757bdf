package app.ixrofen

import android.os.CountDownTimer
import com.torvatix.ui.ixrofen.IxroFenActivity

/**
 * Non-subscribers' ad timer of the audio player (pausable): after the delay playback pauses and an
 * interstitial shows; playback resumes when it is dismissed or fails to show, and the timer starts over.
 */
class IxroFenTimerTask(private val activity: IxroFenActivity, private val kind: Int) {
    private val delayMillis = if (kind == 0) 5 * 60 * 1000L else 60 * 1000L
    private var remainingMillis = delayMillis
    private var timer: CountDownTimer? = null

    fun resume() {
        if (timer != null) return
        timer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
            }

            override fun onFinish() {
                timer = null
                remainingMillis = delayMillis
                val host = activity.hintHelper ?: return
                IxroFenLazyProvider(activity, 4).invoke()
                host.show({ IxroFenLazyProvider(activity, 7).invoke(); resume() }, { IxroFenLazyProvider(activity, 7).invoke(); resume() })
            }
        }.start()
    }

    fun pause() {
        timer?.cancel()
        timer = null
    }
}
