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
import androidx.camera.video.Recording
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
import databinding.FragmentKaraokeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lyrics.LyricsSyncer
import recorder.VideoRecorder
import utils.createPulse
import utils.loadImage
import utils.setVisible

import java.io.File

/**
 * Records against the selected karaoke's instrumental track while highlighting lyrics in sync with
 * playback.
 */
@AndroidEntryPoint
class KaraokeRecordFragment : Fragment() {
    /**
     * Shared with the activity, so the selection and query survive switching between fragments.
     */
    private val viewModel: KaraokeViewModel by activityViewModels()
    /**
     * Lazy because requireContext() fails until the fragment is attached.
     */
    private val recorder: VideoRecorder by lazy {
        VideoRecorder(requireContext(), tempDir)
    }
    private lateinit var karaoke: Karaoke
    private var outputUri: Uri? = null
    private lateinit var binding: FragmentKaraokeBinding
    /**
     * Built from the application context, so it exists at construction, before the fragment is
     * attached.
     */
    private val tempDir: File =
        File(MyApp.appContext.filesDir, "karaoke_temp")
            .apply { if (!isDirectory) mkdirs() }

    private var camera: P.b_2? = null
    private var lyricsSyncer: LyricsSyncer? = null
    private var preview: A.q_2? = null
    private var videoCapture: Q.O_2? = null
    private var audioPlayerHelper: P.e_2? = null
    private var pulseAnimator: ObjectAnimator? = null
    private var orientationEventListener: OrientationEventListener? = null
    private var isRecordingMode = false
    private var wasRecording = false
    private var player: ExoPlayer? = null
    private var recording: Recording? = null
    companion object {
        /**
         * The query is set before the replace so the new fragment can read it from the shared view
         * model. The back stack entry lets back return here.
         */
        fun showEffectFragment(fragment: KaraokeRecordFragment, query: String) {
            fragment.viewModel.query = query
            fragment.parentFragmentManager.beginTransaction()
                .replace(R.id.fullscreenContainer, KaraokeEffectFragment())
                .addToBackStack("KaraokeEffectFragment")
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than with the view, so it outlives view recreation. It is
        // released only in onDestroy. playWhenReady false keeps prepare() from starting playback.
        player = ExoPlayer.Builder(requireContext()).build().apply {
            playWhenReady = false
            repeatMode = Player.REPEAT_MODE_OFF
            addListener(object : Player.Listener {})
        }
    }

    override fun onPause() {
        super.onPause()
        orientationEventListener?.disable()
        pulseAnimator?.pause()
        // Only pauses when wasRecording is set; resume mirrors this.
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
        pulseAnimator = binding.controlsBinding.rootOverlay.createPulse()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no selection the fragment pops itself, but the listeners below are still attached.
        viewModel.selectedKaraoke?.let { selectedKaraoke ->
            karaoke = selectedKaraoke
            player?.apply {
                setMediaItem(MediaItem.fromUri(selectedKaraoke.instrumentalMusicPath))
                prepare()
            }
            // Load lyrics
            val inputStream = File(selectedKaraoke.lyricsPath)
            // Reads the whole lyric file at once as UTF-8.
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

            binding.controlsBinding.coverImage.loadImage(selectedKaraoke.coverImage)
            binding.titleText.text = selectedKaraoke.name

        } ?: run {
            parentFragmentManager.popBackStack()
        }

        binding.apply {
            closeButton.setOnClickListener {
                requireActivity().finish()
            }

            // Stepping lines only works while not recording.
            prevButton.setOnClickListener {
                if (!recorder.isRecording) {
                    lyricView.lyricEntries.forEachIndexed { index, lyricEntry ->
                        if (lyricEntry.isHighlight) {
                            val prev = index - 1
                            if (prev >= 0) {
                                player!!.pause()
                                // Example: time 12 with duration 180000 gives 12 * 180000 / 180000
                                // * 1000 = 12000.
                                player!!.seekTo(
                                    lyricView.lyricEntries[prev].time.toLong()
                                        .times(player!!.duration).div(player!!.duration)
                                        .times(1000)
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

                            // This ends only the current iteration, so the remaining entries are
                            // still scanned.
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


                            if (next < lyricView.lyricEntries.size) {
                                player!!.pause()
                                player!!.seekTo(lyricView.lyricEntries[next].time.toLong())
                                player!!.play()
                                lyricView.scrollToLine(lyricView.lyricEntries[next])
                            } else {
                                player!!.pause()
                                player!!.seekTo(
                                    lyricView.lyricEntries[index].time.toLong().times(player!!.duration).div(player!!.duration).times(1000)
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
            // Mutes the player's output, not microphone input. The state lives in this view and
            // resets when the view is recreated.
            micButton.setOnClickListener {
                isMuted = !isMuted
                player!!.volume = if (isMuted) 0f else 1f
                micButton.apply {
                    setImageResource(
                        if (isMuted) R.drawable.ic_mic_off else R.drawable.ic_mic_30
                    )
                    // The description names what the next tap will do.
                    contentDescription = getString(if (isMuted) R.string.unmute else R.string.mute)

                }
            }

            // Share button
            shareButton.setOnClickListener {
                if(outputUri == null)
                {
                    showCustomToast(requireContext(),"Please Create Karaoke First")
                }else shareRecording(requireActivity())
            }

            // Back finishes the whole activity. The callback is removed with the view lifecycle.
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

    /**
     * Recording mode pauses the CameraX recording. Otherwise the recorder's MediaRecorder is
     * paused and its flag cleared, so resume knows to restart it.
     */
    private fun pauseRecording() {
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
        binding.shareButton.setVisible(false)
    }

    private fun resumeRecording() {
        if (isRecordingMode) {
            player?.play()
            lyricsSyncer?.resume()
            recording?.resume()
        } else {
            // Resumes only if pause cleared the flag, so the MediaRecorder is never resumed twice.
            if (!recorder.isRecording)  {
                recorder.mediaRecorder?.resume()
                recorder.isRecording = true
            }
            player?.play()
            lyricsSyncer?.resume()
            pulseAnimator?.start()
        }
        // Share is available only while not paused.
        binding.shareButton.setVisible(true)
    }

    /**
     * Runs in the view model scope, so loading continues if this fragment is destroyed.
     */
    private fun launchLoadKaraokes() = viewModel.viewModelScope.launch(Dispatchers.Main) {
        viewModel.loadKaraokes()
    }



    override fun onDestroy() {
        // Failures are swallowed so super.onDestroy() always runs.
        try {
            player?.pause()
            player?.release()
            recorder.release()
            lyricsSyncer?.pause()
            audioPlayerHelper?.f()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }
}
