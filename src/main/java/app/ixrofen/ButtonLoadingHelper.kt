package app.ixrofen

import androidx.lifecycle.lifecycleScope
import app.api.updateSeekBar
import app.ui.widget.AnimatedButton
import com.torvatix.ui.ixrofen.IxroFenActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Holds the seek-bar refresh job of the audio player: started in onResume, cancelled in onPause. */
class ButtonLoadingHelper(private val activity: IxroFenActivity) {
    var job: Job? = null

    fun start() {
        if (job == null) {
            job = activity.lifecycleScope.launch { updateSeekBar(AnimatedButton(activity.binding.txtCurrent, activity.binding.seekBar, activity.audioPlayer)) }
        }
    }
}
