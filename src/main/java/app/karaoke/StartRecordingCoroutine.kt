/*
 * Starts a karaoke take for the fragment in one of two modes, chosen by fragment.isRecordingMode.
 * Video mode uses CameraX to record video with audio into a time-stamped mp4 in fragment.tempDir.
 * Audio mode builds a MediaRecorder that writes AAC into an m4a under the app's files directory.
 * Both modes rewind fragment.player to the start and, once recording begins, show the next button
 * and record panel, hide the side frames and mark prevButton through KaraokeActivity.rectangle.
 * Audio mode also starts playback, the lyrics syncer and the pulse animation, or on failure shows
 * a toast and pauses the player again.
 */
package app.karaoke

import android.media.MediaRecorder
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.camera.video.FileOutputOptions
import androidx.core.content.ContextCompat
import com.torvatix.MyApp
import com.torvatix.ui.activities.karaoke.KaraokeActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class StartRecordingCoroutine(private val fragment: KaraokeRecordFragment) {

    suspend operator fun invoke() {
        if (fragment.isRecordingMode) {
            // CameraX Logic
            fragment.recording = null

            // The name carries date and time only to the second, so two takes started within the
            // same second get the same file name.
            val name = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(System.currentTimeMillis()) + ".mp4"

            val file = File(fragment.tempDir, name)
            val outputOptions = FileOutputOptions.Builder(file).build()

            val player = fragment.player

            // Rewinding first lets the backing track and the new take begin from the same point.
            player?.seekTo(0)

            val recorder = fragment.videoCapture
            // If videoCapture or its output is null, the chain yields null and recording stays
            // null. Video events are delivered on the main thread.
            val finalizeEvent = recorder?.output
                ?.prepareRecording(fragment.requireContext(), outputOptions)
                ?.withAudioEnabled()
                ?.start(ContextCompat.getMainExecutor(fragment.requireContext())) { event ->
                    fragment.onVideoRecordEvent(event)
                }

            // Holds the active Recording, or null when the capture chain above stopped early.
            fragment.recording = finalizeEvent

            val binding = fragment.binding
            binding.nextButton.setVisibility(View.VISIBLE)
            binding.recordPanel.setVisibility(View.VISIBLE)



            // Hide recording frames during recording
            binding.leftFrame.setVisibility(View.INVISIBLE)
            binding.rightFrame.setVisibility(View.INVISIBLE)

            KaraokeActivity.rectangle(binding.prevButton, true)

        } else {
            // MediaRecorder Logic (Audio Only)
            val context = MyApp.appContext

            val player = fragment.player
            player?.seekTo(0)

            var success = false
            if (!fragment.recorder.isRecording) {
                val recorder = fragment.recorder
                // The name comes from epoch milliseconds, so a clock value of 1000 gives
                // RecordedVoice_1000.m4a.
                recorder.fileName = "RecordedVoice_" + System.currentTimeMillis() + ".m4a"

                // Set up output directory in app storage
                val safeContext = MyApp.appContext
                val outputDir = File(MyApp.appContext.getFilesDir(), "karaoke_temp")
                if (!outputDir.isDirectory()) {
                    outputDir.mkdirs()
                }
                val outputFile = File(outputDir, recorder.fileName)
                // Stores the absolute path on fragment.recorder next to fileName.
                recorder.filePath = outputFile.getAbsolutePath()

                // The MediaRecorder(Context) constructor exists only from API 31, so older devices
                // fall back to the no-argument constructor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    recorder.recorder = MediaRecorder(recorder.context)
                } else {
                    recorder.recorder = MediaRecorder()
                }

                val mediaRecorder = recorder.recorder
                checkNotNull(mediaRecorder)
                // MediaRecorder needs this order (source, then format, then encoder and output
                // settings, then prepare) or it throws IllegalStateException.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                mediaRecorder.setOutputFile(outputFile.getAbsolutePath())
                // Sets a bit rate of 128000 bits per second and a sample rate of 44100 Hz.
                mediaRecorder.setAudioEncodingBitRate(128000)
                mediaRecorder.setAudioSamplingRate(44100)

                try {
                    mediaRecorder.prepare()
                    mediaRecorder.start()
                    // The flag is set only after start() returns, so a failed prepare or start
                    // leaves it false.
                    recorder.isRecording = true
                    success = true
                } catch (ioe: Exception) {
                    val str = ioe.message
                    // On failure the half-set-up recorder is released and cleared, so no native
                    // recorder is held.
                    mediaRecorder.release()
                    recorder.recorder = null
                    success = false
                }
            }

            val player2 = fragment.player
            // Playback starts whether or not recording succeeded, and the failure branch below
            // pauses it again.
            player2?.play()

            if (success) {
                val syncer = fragment.lyricsSyncer
                if (syncer != null) {
                    syncer.start()
                }

                val binding = fragment.binding
                binding.nextButton.setVisibility(View.VISIBLE)
                binding.recordPanel.setVisibility(View.VISIBLE)



                val pulse = fragment.pulseAnimator
                pulse?.start()

                // Hide recording frames during recording
                binding.leftFrame.setVisibility(View.INVISIBLE)
                binding.rightFrame.setVisibility(View.INVISIBLE)

                KaraokeActivity.rectangle(binding.prevButton, true)

            } else {
                val context2 = fragment.context
                if (context2 != null) {
                    // Uses the application context and is skipped when the fragment is no longer
                    // attached.
                    Toast.makeText(context2.applicationContext, "Error While Recording Audio", Toast.LENGTH_LONG).show()
                }
                val player3 = fragment.player
                player3?.pause()
            }
        }
    }
}
