/*
 * Runs one karaoke take: the selected song's instrumental plays in an ExoPlayer while its lyrics
 * scroll in the lyric view, and either the VideoRecorder or a CameraX Recording captures the
 * singer. onViewCreated reads the view model's selected karaoke, loads the player and lyrics, and
 * builds the LyricsSyncer that ties together the player, lyric view, waveform, elapsed text and
 * recorder. Clicks go to RecordingControlClickListener and player events to PlaybackStateListener,
 * which call back into the internal state kept here. pauseRecording and resumeRecording use
 * isRecordingMode to choose which recorder they drive. A take that finalizes without error stores
 * outputUri and moves on to the effect screen, after which the share button can send the file.
 */
package app.karaoke

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import android.view.ScaleGestureDetector
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.gesture.ScaleGestureHandler
import com.google.common.util.concurrent.ListenableFuture
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.torvatix.MyApp
import com.torvatix.R
import com.torvatix.model.Karaoke

import dagger.hilt.android.AndroidEntryPoint
import app.binding.KaraokeBinding as FragmentKaraokeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lyrics.LyricsSyncer
import recorder.VideoRecorder
import app.karaokeui.PlayerServiceProvider
import com.torvatix.ui.activities.karaoke.KaraokeActivity

import java.io.File

@AndroidEntryPoint
class KaraokeRecordFragment : Fragment() {
    internal val viewModel: KaraokeViewModel by activityViewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached; the recorder writes
     * into tempDir.
     */
    internal val recorder: VideoRecorder by lazy {
        VideoRecorder(requireContext(), tempDir)
    }
    internal lateinit var karaoke: Karaoke
    internal var outputUri: Uri? = null
    internal lateinit var binding: FragmentKaraokeBinding
    /**
     * Built when the fragment object is constructed, from the application context, so it does not
     * need the fragment to be attached; the directory is created when it is not yet one.
     */
    internal val tempDir: File =
        File(MyApp.appContext.filesDir, "karaoke_temp")
            .apply { if (!isDirectory) mkdirs() }

    internal var camera: ProcessCameraProvider? = null
    internal var lyricsSyncer: LyricsSyncer? = null
    internal var preview: Preview? = null
    internal var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Holds the Camera returned by bindToLifecycle in onCameraProviderReady.
     */
    internal var audioPlayerHelper: Camera? = null
    internal var pulseAnimator: ObjectAnimator? = null
    private var orientationEventListener: OrientationEventListener? = null
    /**
     * Chooses what pauseRecording and resumeRecording drive: true means the CameraX recording,
     * false the VideoRecorder's MediaRecorder.
     */
    internal var isRecordingMode = false
    /**
     * Set while a take is under way; onPause and onResume only pause or resume when it is true,
     * and a finalize event clears it.
     */
    internal var wasRecording = false
    internal var player: ExoPlayer? = null
    internal var recording: Recording? = null
    companion object {
        /**
         * Stores the query on the shared activity view model, then replaces karaoke_container with
         * KaraokePlayerFragment2; the back-stack entry lets back return here.
         */
        fun showEffectFragment(fragment: KaraokeRecordFragment, query: String) {
            fragment.viewModel.query = query
            fragment.parentFragmentManager.beginTransaction()
                .replace(R.id.karaoke_container, KaraokePlayerFragment2())
                .addToBackStack("KaraokeEffectFragment")
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than with the view, so the player outlives view recreation;
        // playWhenReady false keeps prepare in onViewCreated from starting playback.
        player = ExoPlayer.Builder(requireContext()).build().apply {
            playWhenReady = false
            repeatMode = Player.REPEAT_MODE_OFF
            // The take ends with the track (PlaybackStateListener kind 0).
            addListener(PlaybackStateListener(0, this@KaraokeRecordFragment))
        }
    }

    override fun onPause() {
        super.onPause()
        orientationEventListener?.disable()
        pulseAnimator?.pause()
        // Only a take in progress is paused, so leaving the screen mid-take halts music, lyrics
        // and capture together.
        if (wasRecording) pauseRecording()
    }

    override fun onResume() {
        super.onResume()
        orientationEventListener?.enable()
        if (wasRecording) resumeRecording()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentKaraokeBinding.inflate(inflater, container, false)
        // The returned animator pulses the cover overlay; pause and resume below stop and restart
        // it.
        pulseAnimator = PlayerServiceProvider.setupKaraokeButton(binding.controlsBinding.rootOverlay)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // karaoke is only assigned when the view model holds a selection; with none, the fragment
        // pops itself and the listeners below are still attached.
        viewModel.selectedKaraoke?.let { selectedKaraoke ->
            karaoke = selectedKaraoke
            player?.apply {
                setMediaItem(MediaItem.fromUri(selectedKaraoke.instrumentalMusicPath))
                prepare()
            }
            // Load lyrics
            val inputStream = File(selectedKaraoke.lyricsPath)
            // Reads the whole lyrics file as text; a missing file throws here.
            val content = inputStream.readText()
            binding.lyricView.loadLyric(content, null)


            // Initialize LyricsSyncer
            lyricsSyncer = LyricsSyncer(
                lyricView = binding.lyricView,
                mediaPlayer = player!!,
                audioRecordView = binding.audioRecordView,
                videoRecorder = recorder,
                elapsedText = binding.elapsedText
            )

            KaraokeActivity.loadImage(binding.controlsBinding.coverImage, selectedKaraoke.coverImage)
            binding.titleText.text = selectedKaraoke.name

        } ?: run {
            parentFragmentManager.popBackStack()
        }

        binding.apply {
            closeButton.setOnClickListener {
                requireActivity().finish()
            }

            // Ignored while the VideoRecorder records; finds the highlighted lyric entry and seeks
            // one line back, or to 0 when the first line is highlighted, then scrolls the lyric
            // view to match.
            prevButton.setOnClickListener {
                if (!recorder.isRecording) {
                    lyricView.lyricEntries.forEachIndexed { index, lyricEntry ->
                        if (lyricEntry.isHighlight) {
                            val prev = index - 1
                            if (prev >= 0) {
                                player!!.pause()
                                                player!!.seekTo(
                                    lyricView.lyricEntries[prev].time.toLong()
                                        .times(player!!.duration).div(player!!.duration)
                                )
                                player!!.play()
                                lyricView.scrollToLine(lyricView.lyricEntries[prev])
                            } else {
                                player!!.pause()
                                player!!.seekTo(
                                    0
                                )
                                player!!.play()
                                lyricView.scrollToLine(lyricView.lyricEntries[0])
                            }

                            // return@forEachIndexed only ends this iteration; the loop keeps
                            // scanning the remaining entries.
                            return@forEachIndexed
                        }
                    }

                }
            }

            nextButton.setOnClickListener {
                if (!recorder.isRecording) {
                    lyricView.lyricEntries.forEachIndexed { index, lyricEntry ->
                        if (lyricEntry.isHighlight) {
                            val next = index + 1


                            // With three entries and index 2 highlighted, next is 3, which is not
                            // below 3, so playback re-seeks to entry 2's own start instead of
                            // moving on.
                            if (next < lyricView.lyricEntries.size) {
                                player!!.pause()
                                player!!.seekTo(lyricView.lyricEntries[next].time.toLong())
                                player!!.play()
                                lyricView.scrollToLine(lyricView.lyricEntries[next])
                            } else {
                                player!!.pause()
                                player!!.seekTo(
                                    lyricView.lyricEntries[index].time.toLong().times(player!!.duration).div(player!!.duration)
                                )
                                player!!.play()
                                lyricView.scrollToLine(lyricView.lyricEntries[index])
                            }



                            return@forEachIndexed

                        }
                    }

                }
            }

            // Mic button
            var isMuted = false
            // isMuted is captured from onViewCreated's scope, so it starts false again whenever
            // the view is recreated; the toggle sets the instrumental player's volume to 0 or 1
            // and flips the icon and accessibility label with it.
            micButton.setOnClickListener {
                isMuted = !isMuted
                player!!.volume = if (isMuted) 0f else 1f
                micButton.apply {
                    setImageResource(
                        if (isMuted) R.drawable.ic_mic_off else R.drawable.ic_mic_30
                    )
                    contentDescription = getString(if (isMuted) R.string.unmute else R.string.mute)

                }
            }

            // Share button
            shareButton.setOnClickListener {
                // outputUri is only set by a take that finalized without error, so before then
                // only the toast appears.
                if(outputUri == null)
                {
                    showCustomToast(requireContext(),"Please Create Karaoke First")
                }else shareRecording(requireActivity())
            }

            // Recording controls (RecordingControlClickListener): the cover disc records, pauses
            // and resumes; the record panel shown during a take asks to stop it; the left frame
            // switches Audio/Video, the right one opens the original song.
            controlsBinding.rootOverlay.setOnClickListener(RecordingControlClickListener(1, this@KaraokeRecordFragment))
            recordPanel.setOnClickListener(RecordingControlClickListener(2, this@KaraokeRecordFragment))
            leftFrame.setOnClickListener(RecordingControlClickListener(0, this@KaraokeRecordFragment))
            rightFrame.setOnClickListener(RecordingControlClickListener(3, this@KaraokeRecordFragment))

            // Registered against viewLifecycleOwner so the callback goes away with the view; back
            // finishes the activity instead of popping fragments.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        requireActivity().finish()
                    }
                }
            )
        }

    }

    internal fun pauseRecording() {
        // With isRecordingMode the CameraX recording pauses with the player and syncer; otherwise
        // the MediaRecorder is paused and isRecording cleared by hand, which also lets the prev
        // and next buttons act while paused.
        if (isRecordingMode) {
            player?.pause()
            lyricsSyncer?.pause()
            recording?.pause()
        } else {
            if (recorder.isRecording) {
                recorder.mediaRecorder?.pause()
                recorder.isRecording = false
            }
            player?.pause()
            lyricsSyncer?.pause()
            pulseAnimator?.pause()
        }
        // The share button is hidden while a take is paused and shown again by resumeRecording.
        binding.shareButton.isVisible = false
    }

    internal fun resumeRecording() {
        if (isRecordingMode) {
            player?.play()
            lyricsSyncer?.resume()
            recording?.resume()
        } else {
            // The guard keeps resume from being sent to a MediaRecorder that is already running.
            if (!recorder.isRecording)  {
                recorder.mediaRecorder?.resume()
                recorder.isRecording = true
            }
            player?.play()
            lyricsSyncer?.resume()
            pulseAnimator?.start()
        }
        binding.shareButton.isVisible = true
    }

    private fun launchLoadKaraokes() = viewModel.viewModelScope.launch(Dispatchers.Main) {
        viewModel.loadKaraokes()
    }



    /** Ends the take: the effect screen opens with the recorded file. */
    internal fun ensureContext() {
        // lifecycleScope cancels the stop coroutine if the fragment is destroyed first.
        lifecycleScope.launch { stopRecordingCoroutine(this@KaraokeRecordFragment) }
    }

    /** CameraX recording events: a finalized take goes on to the effect screen. */
    internal fun onVideoRecordEvent(event: VideoRecordEvent) {
        // Start, status and pause events return here; only the finalize event carries the saved
        // file or an error.
        if (event !is VideoRecordEvent.Finalize) return
        // Cleared first so later onPause and onResume calls leave the finished take alone.
        recording = null
        wasRecording = false
        if (!event.hasError()) {
            outputUri = event.outputResults.outputUri
            ensureContext()
        } else {
            player?.pause()
            lyricsSyncer?.stop()
            pulseAnimator?.pause()
            // The event can arrive outside the view's lifetime, when binding may still be unset;
            // the controls return to their pre-take layout.
            if (this::binding.isInitialized) {
                binding.nextButton.visibility = View.GONE
                binding.recordPanel.visibility = View.GONE
                binding.leftFrame.visibility = View.VISIBLE
                binding.rightFrame.visibility = View.VISIBLE
                binding.prevButton.isSelected = false
            }
            // context?.let skips the toast when the fragment is no longer attached.
            context?.let { showCustomToast(it, "Error While Recording Video") }
        }
    }

    /**
     * Binds the preview and the video capture to this fragment once the camera provider is
     * ready; pinch zooms and a tap focuses (PreviewTouchListener). A failed bind (no camera) is
     * reported and video mode stays without preview.
     */
    internal fun onCameraProviderReady(future: ListenableFuture<ProcessCameraProvider>) {
        // get() returns at once when the future is complete and otherwise blocks the calling
        // thread.
        val provider = future.get()
        camera = provider
        val previewView = binding.lyricsControls.previewView as PreviewView
        val newPreview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
        preview = newPreview
        val capture = VideoCapture.withOutput(Recorder.Builder().build())
        videoCapture = capture
        try {
            // Dropping earlier use cases first lets the new preview and capture bind without
            // clashing with a previous binding.
            provider.unbindAll()
            audioPlayerHelper = provider.bindToLifecycle(
                viewLifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, newPreview, capture
            )
            // Pinch zoom and tap focus are wired only after a successful bind.
            val scaleDetector = ScaleGestureDetector(requireContext(), ScaleGestureHandler(this, 2))
            previewView.setOnTouchListener(PreviewTouchListener(scaleDetector, this))
        } catch (e: Exception) {
            e.printStackTrace()
            showCustomToast(requireContext(), "Camera not available")
        }
    }

    /** Shares the recorded take through the FileProvider. */
    private fun shareRecording(activity: Activity) {
        val uri = outputUri ?: return
        // Treats the Uri's path as a local file; getUriForFile throws when that file lies outside
        // the provider's configured paths, and the catch turns this into a toast.
        val file = File(uri.path.toString())
        try {
            // The authority must match the provider declared for this package; the read-grant flag
            // lets the chosen app open the content Uri.
            val shared = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "video/*"
                putExtra(Intent.EXTRA_STREAM, shared)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(Intent.createChooser(intent, "Share"))
        } catch (e: Exception) {
            showCustomToast(activity, "Unable to share")
        }
    }

    override fun onDestroy() {
        // All steps share one try, so the first failure skips the later releases while
        // super.onDestroy still runs; touching recorder here builds it if no take ever used it.
        try {
            player?.pause()
            player?.release()
            recorder.release()
            lyricsSyncer?.pause()
            camera?.unbindAll()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }
}

/** A short toast with [message]. */
internal fun showCustomToast(context: Context, message: String) {
    // Using the application context keeps the toast independent of the calling activity or
    // fragment.
    Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
}
