/*
 * Reacts to Media3 playback state changes for three different owners, chosen by kind and reached
 * by casting target: 0 a KaraokeRecordFragment, 1 an IxroFenActivity, any other value a
 * StatusFragment. The cases use the Player state constants 2 (buffering), 3 (ready) and 4 (ended),
 * and states a branch does not handle are ignored. Each branch reads and updates fields on its
 * owner and, for the status screen, on the progress bar of the hosting StatusActivity.
 */
package app.karaoke

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import app.api.updateSeekBar
import app.ixrofen.MediaMetadataUpdater
import app.ui.widget.AnimatedButton
import app.status.viewer.StatusFragment
import app.dispatch.AppUtils
import com.torvatix.ui.ixrofen.IxroFenActivity
import com.torvatix.ui.status.StatusActivity
import kotlinx.coroutines.launch

internal class PlaybackStateListener(val kind: Int, val target: Any) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        val owner = target
        when (kind) {
            0 -> {
                val owner = owner as KaraokeRecordFragment
                when (state) {
                    4 -> {
                        // When playback ends with isRecordingMode set, the recording is closed;
                        // otherwise the recording flag is cleared and ensureContext is called.
                        if (owner.isRecordingMode) {
                            owner.recording?.close()
                        } else {
                            owner.wasRecording = false
                            owner.ensureContext()
                        }
                    }
                }
                return
            }
            1 -> {
                val owner = owner as IxroFenActivity
                when (state) {
                    3 -> {
                        // The duration is in milliseconds, so the seek bar max counts milliseconds
                        // too: a 183000 ms track gives a max of 183000.
                        owner.binding.txtTotal.setText(AppUtils.formatDuration(owner.audioPlayer!!.duration))
                        owner.binding.seekBar.setMax(owner.audioPlayer!!.duration.toInt())
                        // READY can arrive again after seeking or buffering, so the null check
                        // keeps one seek-bar updater coroutine.
                        if (owner.playbackJob == null) {
                            val progressUpdater = AnimatedButton(
                                owner.binding.txtCurrent,
                                owner.binding.seekBar,
                                owner.audioPlayer!!
                            )
                            owner.playbackJob = owner.lifecycleScope.launch { updateSeekBar(progressUpdater) }
                        }
                        owner.viewModel.viewModelScope.launch {
                            MediaMetadataUpdater(owner).invoke()
                        }
                    }

                    4 -> {
                        owner.onBackPressedDispatcher.onBackPressed()
                    }
                }
                return
            }
            else -> {
                val owner = owner as StatusFragment
                if (state == 3) {
                    if (owner.volume == 0f) {
                        // The duration is stored in seconds, so 15000 ms becomes 15f; a volume of
                        // 0 means no duration has been stored yet.
                        owner.volume = owner.player!!.duration.toFloat() / 1000

                        if (owner.started) {
                            val activity = owner.activity as StatusActivity
                            val progressBar = activity.progressBar
                            // The progress bar is driven by the fragment at the activity's current
                            // index, which may not be this one.
                            val storyFragment =
                                activity.pendingItems[activity.currentIndex] as StatusFragment
                            val duration = storyFragment.volume

                            if (duration == 0f) {
                                storyFragment.started = true
                            }

                            progressBar.setSingleDisplayTime(duration)
                            progressBar.start(activity.currentIndex)
                        }
                    } else {
                        val activity = owner.activity as StatusActivity
                        val progressBar = activity.progressBar
                        progressBar.resume()
                    }
                }

                // Buffering pauses the progress bar, and the next READY with a stored duration
                // resumes it.
                if (state == 2) {
                    val activity = owner.activity as StatusActivity
                    val progressBar = activity.progressBar
                    progressBar.pause()
                }
                return
            }
        }
    }

}
