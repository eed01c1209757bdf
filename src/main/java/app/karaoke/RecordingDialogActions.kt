/*
 * Builds and handles the recording confirmation dialog, chosen by kind. Kind 3 fills a
 * MaterialAlertDialogBuilder and attaches new instances for kinds 0, 1 and 2 to its Reset, Confirm
 * Recording and Resume buttons. Those kinds and the final fallback receive the DialogInterface of
 * the clicked dialog.
 */
package app.karaoke

import android.content.DialogInterface
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvatix.R

internal class RecordingDialogActions(val kind: Int, val owner: KaraokeRecordFragment) :
    kotlin.jvm.functions.Function1<Any?, Unit> {
    override operator fun invoke(arg: Any?) {
        val owner = owner
        when (kind) {
            0 -> {
                val dialog = arg as DialogInterface

                // Reset discards the take: it stops the animation and lyric sync, empties the
                // waveform's bars and offset, closes and forgets the recording, resets the
                // recorder, and restores the pre-recording layout and the record icon.
                owner.wasRecording = false
                owner.pulseAnimator?.pause()
                owner.lyricsSyncer?.stop()
                owner.binding.nextButton.visibility = View.GONE
                owner.binding.recordPanel.visibility = View.GONE
                with(owner.binding.audioRecordView) {
                    offset = 0f
                    drawnBars.clear()
                    amplitudes.clear()
                    invalidate()
                }
                owner.recording?.close()
                owner.recording = null
                owner.binding.elapsedText.text = null
                owner.recorder.reset()

                owner.binding.leftFrame.visibility = View.VISIBLE
                owner.binding.rightFrame.visibility = View.VISIBLE
                owner.binding.prevButton.apply {
                    setImageResource(R.drawable.record)
                    setBackgroundResource(R.drawable.record_center)
                }
            }
            1 -> {
                val dialog = arg as DialogInterface

                // Confirming ends the take: with isRecordingMode set the recording is closed,
                // otherwise ensureContext is called, and wasRecording is cleared in both cases.
                if (owner.isRecordingMode) {
                    owner.recording?.close()
                } else {
                    owner.ensureContext()
                }
                owner.wasRecording = false
            }
            2 -> {
                val dialog = arg as DialogInterface
                owner.resumeRecording()
            }
            3 -> {
                val builder = arg as MaterialAlertDialogBuilder
                builder.setTitle("Confirmation")
                builder.setMessage("please confirm your choice")
                // Not cancelable, so back or an outside tap cannot dismiss the dialog and leave
                // recording paused; one of the three buttons must be pressed.
                builder.setCancelable(false)
                val resetAction = RecordingDialogActions(0, owner)
                builder.setNeutralButton("Reset") { dialog, _ -> resetAction(dialog) }
                val confirmAction = RecordingDialogActions(1, owner)
                builder.setPositiveButton("Confirm Recording") { dialog, _ -> confirmAction(dialog) }
                val resumeAction = RecordingDialogActions(2, owner)
                builder.setNegativeButton("Resume") { dialog, _ -> resumeAction(dialog) }
            }
            else -> {
                val dialog = arg as DialogInterface
                owner.parentFragmentManager.popBackStack()
            }
        }
    }
}
