/*
 * Routes taps on the karaoke player controls by kind. Kind 0 stops playback, shows the progress
 * dialog and runs recordingStateCoroutine on the IO dispatcher in the view model's scope. Kind 1
 * plays or pauses depending on owner.isPlaying. Any other kind plays a click sound and goes back.
 */
package app.karaoke

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.SoundManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ControlClickListener(private val owner: KaraokePlayerFragment2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                owner.stopPlayback()
                owner.progressDialog.show()
                owner.viewModel.viewModelScope.launch(Dispatchers.IO) { recordingStateCoroutine(owner) }
            }
            1 -> if (owner.isPlaying) {
                owner.stopPlayback()
            } else {
                owner.startPlayback()
            }
            else -> {
                SoundManager.playClickSound()
                owner.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
