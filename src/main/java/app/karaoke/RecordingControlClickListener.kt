/*
 * Runs one of five recording-screen actions on click, chosen by kind: 0 switches between two
 * capture modes, 1 starts, pauses or resumes recording, 2 pauses and asks for confirmation, 3
 * opens PlayerFragment for the current karaoke, and any other value goes back. All state lives on
 * the owning KaraokeRecordFragment. The start, pause and resume work is delegated to its methods
 * and to StartRecordingCoroutine.
 */
package app.karaoke

import android.view.View
import android.widget.FrameLayout
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.api.SoundManager
import app.fenvilix.DialogButtonColorListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvatix.R
import kotlinx.coroutines.launch

internal class RecordingControlClickListener(val kind: Int, val owner: KaraokeRecordFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val owner = owner
        when (kind) {
            0 -> {
                // Mode switching is blocked while a recording is in progress.
                if (owner.wasRecording) return
                SoundManager.playClickSound()
                if (owner.isRecordingMode) {
                    owner.isRecordingMode = false
                    owner.binding.subtitleText.text = "Video"
                    (owner.binding.lyricsControls.root as FrameLayout).visibility = View.GONE
                    (owner.binding.controlsBinding.root as FrameLayout).visibility =
                        View.VISIBLE
                    owner.binding.audioRecordView.visibility = View.VISIBLE

                    // Leaving camera mode unbinds every use case and drops the camera, preview and
                    // helper references, so they are rebuilt on the next switch.
                    owner.camera?.unbindAll()
                    owner.camera = null
                    owner.preview = null
                    owner.audioPlayerHelper = null
                } else {
                    owner.isRecordingMode = true
                    owner.binding.subtitleText.text = "Audio"
                    (owner.binding.lyricsControls.root as FrameLayout).visibility =
                        View.VISIBLE
                    (owner.binding.controlsBinding.root as FrameLayout).visibility = View.GONE
                    owner.binding.audioRecordView.visibility = View.GONE
                    // The provider arrives asynchronously, and the listener runs on the main
                    // thread, where onCameraProviderReady can touch views.
                    val cameraProviderFuture = ProcessCameraProvider.getInstance(owner.requireContext())
                    cameraProviderFuture.addListener(
                        { owner.onCameraProviderReady(cameraProviderFuture) },
                        ContextCompat.getMainExecutor(owner.requireContext())
                    )
                }
            }
            1 -> {
                // wasRecording is false until the first start, so this branch plays the track and
                // launches the recording coroutine. Afterwards the selected state of prevButton
                // tells running (selected) from paused.
                if (!owner.wasRecording) {
                    owner.player!!.play()
                    owner.wasRecording = true
                    owner.lifecycleScope.launch { StartRecordingCoroutine(owner).invoke() }

                    owner.binding.prevButton.isSelected = true
                } else {
                    if (owner.binding.prevButton.isSelected)  {
                        owner.binding.prevButton.isSelected = false
                        owner.pauseRecording()
                    } else {
                        owner.binding.prevButton.isSelected = true
                        owner.resumeRecording()
                    }
                }
            }
            2 -> {
                // Recording is paused before the dialog opens, and the dialog's buttons then
                // decide whether to reset, confirm or resume.
                owner.pauseRecording()
                val activity = owner.requireActivity()
                val builder = MaterialAlertDialogBuilder(activity)
                RecordingDialogActions(3, owner).invoke(builder)
                val dialog = builder.create()
                dialog.setOnShowListener(DialogButtonColorListener(dialog, 2))
                // The dialog is not shown while the activity is finishing.
                if (!activity.isFinishing) {
                    dialog.show()
                }
            }
            3 -> {
                with(owner.viewModel) {
                    currentKaraoke = owner.karaoke
                }
                SoundManager.playClickSound()
                owner.parentFragmentManager.commit {
                    replace(
                        R.id.karaoke_container,
                        PlayerFragment()
                    )
                    // Pressing back pops this entry and returns to the recording screen.
                    addToBackStack("ListenOriginalKaraokeFragment")
                }
                return
            }
            else -> {
                SoundManager.playClickSound()
                owner.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
