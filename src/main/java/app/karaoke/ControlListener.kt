/*
 * Relays media3 player events to one of four player screens, chosen by kind, and drives their UI
 * from those events. Changes in playing state start, resume or pause the screen's animator, or, on
 * the rhymes screen, keep its video player in step with this player. On the ready state each
 * fragment sizes its seek bar to the duration and starts a coroutine that refreshes progress every
 * 100 ms. On the ended state the fragments loop the track, while the rhymes activity offers the
 * next rhyme in a dialog with a ten-second countdown.
 */
package app.karaoke

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.torvatix.R
import com.torvatix.MainActivity
import com.torvatix.ui.rhymes.RhymesPlayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.SoundManager
import app.api.AppPrefs.setOnClick

/**
 * kind fixes the target's type: 0 KaraokePlayerFragment2, 1 PlayerFragment, 2 KaraokePlayerFragment,
 * anything else RhymesPlayActivity. A mismatched pair throws ClassCastException on the first
 * callback.
 */
internal class ControlListener(private val kind: Int, private val target: Any) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as KaraokePlayerFragment2
                // Video karaoke has no spinner, so only the audio case reacts.
                if (!fragment.isVideo) {
                    if (isPlaying) {
                        val av = fragment.spinnerAnimator
                        // isStarted separates the first play (start) from later ones (resume),
                        // because resume does nothing on an animator that was never started.
                        if (av != null && av.isStarted) fragment.spinnerAnimator?.resume() else fragment.spinnerAnimator?.start()
                    } else fragment.spinnerAnimator?.pause()
                }
            }
            1 -> {
                val fragment = target as PlayerFragment
                if (isPlaying) {
                    val av = fragment.rotateAnimator
                    if (av != null && av.isStarted) fragment.rotateAnimator?.resume() else fragment.rotateAnimator?.start()
                } else fragment.rotateAnimator?.pause()
            }
            2 -> {
                val fragment = target as KaraokePlayerFragment
                if (!fragment.isVideo) {
                    if (isPlaying) {
                        val av = fragment.pulseAnimator
                        if (av != null && av.isStarted) fragment.pulseAnimator?.resume() else fragment.pulseAnimator?.start()
                    } else fragment.pulseAnimator?.pause()
                }
            }
            else -> {
                val activity = target as RhymesPlayActivity
                // When activeAudioType is false, the video player mirrors play and pause of the
                // player this listener is attached to.
                if (!activity.activeAudioType) {
                    if (isPlaying) activity.videoPlayer?.play() else activity.videoPlayer?.pause()
                }
            }
        }
    }

    /**
     * The states used here are Player.STATE_READY (3) and Player.STATE_ENDED (4); all other states
     * are ignored.
     */
    override fun onPlaybackStateChanged(state: Int) {
        val source = target
        when (kind) {
            0 -> {
                val fragment = source as KaraokePlayerFragment2
                when (state) {
                    // player ready
                    3 -> {
                        val binding1 = fragment.binding
                        // The duration in ms is cast to Int and compared with max, so the updater
                        // restarts only when the duration changes, not on every return to ready.
                        // Example: a 185000 ms track sets max to 185000 once, and a later ready
                        // state with the same duration keeps the running job.
                        if (binding1.seekBar.max != fragment.exoPlayer!!.duration.toInt()) {
                            fragment.binding.seekBar.max =
                                fragment.exoPlayer!!.duration.toInt()
                            // Cancelling the old job first keeps at most one updater loop per
                            // fragment.
                            fragment.mixJob?.cancel()
                            // The job runs on IO but switches to Main for each update, because
                            // views may only be touched on the main thread. lifecycleScope cancels
                            // it when the fragment is destroyed.
                            fragment.mixJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                                while (true) {
                                    withContext(Dispatchers.Main) { fragment.updateSeekBar() }
                                    // delay and withContext also stop on cancellation, so the loop
                                    // ends within about one 100 ms tick.
                                    if (!isActive) break
                                    delay(100)
                                }
                            }
                        }
                    }
                    // playback ended: rewind to the start
                    4 -> {
                        fragment.exoPlayer?.seekTo(0L)
                        // Unlike kinds 1 and 2, this path prepares the player again and restarts
                        // through the fragment's own startPlayback instead of calling play.
                        fragment.exoPlayer?.prepare()
                        fragment.startPlayback()
                    }
                }
            }
            1 -> {
                val fragment = source as PlayerFragment
                when (state) {
                    // player ready
                    3 -> {
                        val binding1 = fragment.binding
                        if (binding1.seekBar.max != fragment.player!!.duration.toInt()) {
                            fragment.binding.seekBar.max =
                                fragment.player!!.duration.toInt()
                            fragment.scope?.cancel()
                            fragment.scope = fragment.lifecycleScope.launch(Dispatchers.IO) {
                                while (true) {
                                    withContext(Dispatchers.Main) {
                                        // Kind 1 writes progress inline instead of through a
                                        // fragment helper.
                                        fragment.binding.seekBar.progress =
                                            fragment.player!!.currentPosition.toInt()
                                    }
                                    if (!isActive) break
                                    delay(100)
                                }
                            }
                        }
                    }
                    // playback ended: rewind to the start and play again
                    4 -> {
                        fragment.player?.seekTo(0L)
                        fragment.player?.play()
                    }
                }
            }
            2 -> {
                val fragment = source as KaraokePlayerFragment
                when (state) {
                    // player ready
                    3 -> {
                        val binding1 = fragment.binding
                        // Kind 2's seek bar is binding.extraBytes cast to SeekBar; any other view
                        // type there throws ClassCastException.
                        if ((binding1.extraBytes as android.widget.SeekBar).max != fragment.player!!.duration.toInt()) {
                            (fragment.binding.extraBytes as android.widget.SeekBar).max =
                                fragment.player!!.duration.toInt()
                            fragment.playbackJob?.cancel()
                            fragment.playbackJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                                while (true) {
                                    // syncSeekBar sets progress to the player's current position.
                                    withContext(Dispatchers.Main) { fragment.syncSeekBar() }
                                    if (!isActive) break
                                    delay(100)
                                }
                            }
                        }
                    }
                    // playback ended: rewind to the start and play again
                    4 -> {
                        fragment.player?.seekTo(0L)
                        fragment.player?.play()
                    }
                }
            }
            else -> {
                val activity = source as RhymesPlayActivity
                when (state) {
                    3 -> RhymesPlayActivity.checkWatchProgress(activity)
                    4 -> {
                        // hasEnded makes a repeated end state show only one dialog and start
                        // only one countdown. Nothing here clears it.
                        if (!activity.hasEnded) {
                            activity.hasEnded = true
                            // checkWatchProgress runs on every ready state but only once on end,
                            // because of hasEnded.
                            RhymesPlayActivity.checkWatchProgress(activity)
                            activity.storyInfo = activity.getNextStory()
                            // A null next story means there is nothing to offer, so the screen
                            // goes back without a dialog, and hasEnded stays true.
                            if (activity.storyInfo == null) {
                                activity.onBackPressedDispatcher.onBackPressed()
                                return
                            }
                            val dialog = Dialog(activity, R.style.DialogTheme)
                            val window = dialog.window
                            if (window != null) {
                                val params = window.attributes
                                params?.windowAnimations = R.style.DialogAnimation
                                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                                window.setDimAmount(0.7f)
                                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                                val destView = window.decorView
                                // The decor view is set to sticky-immersive with the navigation
                                // bar hidden, so the dialog also covers the screen without system
                                // bars.
                                val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                destView.systemUiVisibility = uiOptions
                                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                            }
                            // Because the dialog cannot be cancelled, it closes only through one
                            // of its three buttons or the countdown.
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setContentView(R.layout.dialog_episode_end)
                            // secs is the number on screen: the first tick fires at start and
                            // shows 10, and each later tick shows one less.
                            var secs = 10
                            val thumbnail = dialog.findViewById<ImageView>(R.id.thumbnail)
                            val timer = dialog.findViewById<TextView>(R.id.timerText)
                            val watchAgain = dialog.findViewById<ImageButton>(R.id.watchAgain)
                            val changeCategory = dialog.findViewById<ImageButton>(R.id.changeCategory)
                            val returnHome = dialog.findViewById<ImageButton>(R.id.returnHome)
                            // Shows the cover of the rhyme that getNextStory picked just above.
                            Glide.with(activity)
                                .load(activity.storyInfo?.coverImageUrl)
                                .priority(Priority.HIGH)
                                .into(thumbnail)
                            // Each button clears storyInfo and cancels the countdown before
                            // dismissing, so onFinish cannot trigger a second action afterwards.
                            watchAgain!!.setOnClick {
                                SoundManager.playClickSound()
                                // next is captured before storyInfo is cleared, because the launch
                                // below needs it.
                                val next = activity.storyInfo
                                activity.storyInfo = null
                                activity.countDownTimer?.cancel()
                                dialog.dismiss()
                                // Opens the next rhyme (the thumbnail) in a new player, which
                                // replaces this one.
                                activity.intent.putExtra("isContinueWatching", true)
                                if (next != null) app.fenvilix.StoryLauncher.openRhymesPlayer(activity, next, activity.isWithDownload, finishActivity = true)
                            }
                            changeCategory!!.setOnClick {
                                SoundManager.playClickSound()
                                activity.storyInfo = null
                                activity.countDownTimer?.cancel()
                                dialog.dismiss()
                                activity.onBackPressedDispatcher.onBackPressed()
                            }
                            returnHome!!.setOnClick {
                                SoundManager.playClickSound()
                                activity.storyInfo = null
                                activity.countDownTimer?.cancel()
                                dialog.dismiss()
                                // CLEAR_TOP returns to an existing MainActivity and finishes the
                                // activities above it, this one included.
                                activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                })
                            }
                            // The timer is kept on the activity so that each button can cancel it.
                            activity.countDownTimer = object : CountDownTimer(10000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    timer?.text = secs.toString()
                                    secs -= 1
                                }

                                override fun onFinish() {
                                    // When the countdown runs out, it behaves as a tap on watch
                                    // again and opens the next rhyme.
                                    watchAgain.performClick()
                                }

                            }.start()
                            // The activity may already be finishing. Showing a dialog then would
                            // attach a window to a dying activity.
                            if (!activity.isFinishing) {
                                dialog.show()
                            }
                        }
                    }
                }
            }
        }
    }

}
