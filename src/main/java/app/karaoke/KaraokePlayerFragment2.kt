/*
 * Plays one karaoke media file chosen through the shared view model and lets the user save an
 * equalized copy of it. onCreate builds the ExoPlayer, and onViewCreated resolves the file, picks
 * video or audio layout from its extension, then calls setupPlayer, startPlayback and
 * setupEqualizerPresets in that order, because the presets read the Equalizer that setupPlayer
 * attaches to the player's audio session. A card click runs an ffmpeg export on the IO dispatcher,
 * either equalizing the prepared file straight into the save folder or equalizing the source and
 * mixing it with the instrumental in mixVocalsAndSave. isPlaying and the play button's selected
 * state are kept in step by startPlayback, stopPlayback and the listener's ended state.
 */
package app.karaoke

import app.colorfill.MixedItemAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.torvatix.MyApp
import com.torvatix.model.Karaoke
import com.torvatix.ui.activities.karaoke.KaraokeActivity
import commands.FfmpegCommands
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlayerBinding
import karaoke.EffectPreset
import android.media.audiofx.Equalizer
import ffmpeg.runFfmpeg
import ffmpeg.runFfmpegCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class KaraokePlayerFragment2 : Fragment() {

    lateinit var binding: PlayerBinding
    /**
     * Built in onCreate only when a context is available; when it stays null, every player call
     * below is a no-op through the safe calls.
     */
    var exoPlayer: ExoPlayer? = null
    lateinit var karaoke: Karaoke

    private var mediaFile: File? = null

    /**
     * Bound to the player's audio session in setupPlayer; both export paths pass its current
     * settings to equalizerCommand and use !!, so they throw if setupPlayer never created one.
     */
    var equalizerState: Equalizer? = null
    /**
     * Decides whether a play-button click pauses or plays; reset on pause, on leaving the screen
     * and when playback ends.
     */
    var isPlaying = false
    var isVideo = false

    var mixJob: Job? = null

    val viewModel by activityViewModels<KaraokeViewModel>()

    val isLocalSource: Boolean = true

    // Prepared media that is played and equalized while isLocalSource is set
    var localPath: String = ""
    /**
     * Created when the fragment is constructed and holds the timestamped intermediate files of
     * each export.
     */
    val karaokeTempDir: File = File(MyApp.appContext.filesDir, "karaoke_temp").apply {
        if (!isDirectory) mkdirs()
    }


    /**
     * The cover spinner runs only while the player is ready; on end the flag and button are
     * cleared so the next click goes through startPlayback, which rewinds.
     */
    private val playerListener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    spinnerAnimator?.resume()
                }

                Player.STATE_ENDED -> {
                    spinnerAnimator?.pause()
                    isPlaying = false
                    binding.playButton.isSelected = false

                }

                else -> {
                    spinnerAnimator?.pause()

                }
            }
        }
    }


    /**
     * Releases the player and the equalizer tied to its session; the equalizer reference is
     * cleared so nothing reuses the released effect.
     */
    override fun onDestroy() {
        exoPlayer?.release()
        equalizerState?.release()
        equalizerState = null
        mixJob?.cancel()
        mixJob = null
        super.onDestroy()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let { ctx ->
            exoPlayer = ExoPlayer.Builder(ctx).build().apply {
                repeatMode = Player.REPEAT_MODE_OFF
                addListener(playerListener)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlayerBinding.inflate( /* inflater = */ inflater,  /* parent = */container,  /* attachToParent = */false)

        // Recreated with each view because it animates a view from this binding.
        spinnerAnimator = KaraokeActivity.createRotateAnimator(binding.controlsBinding.coverFrame)

        return binding.root
    }

    /**
     * Pausing here means the audio does not keep playing once the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The query's string form is taken as a file path.
        val file = File(viewModel.query.toString())
        mediaFile = file
        if (!file.exists()) {
            activity?.finish()
        }

        // The match is case-sensitive, so a name ending in ".MP4" is treated as audio and shown
        // with the cover frame instead of the video view.
        isVideo = when {
            file.name.endsWith(".mp4") -> true
            file.name.endsWith(".mkv") -> true
            file.name.endsWith(".3gp") -> true

            else -> false

        }

        if (isVideo) {
            binding.controlsBinding.frame.visibility = View.GONE
            binding.playerView.visibility = View.VISIBLE
            binding.playerView.player = exoPlayer

        } else {
            binding.playerView.visibility = View.GONE
            binding.controlsBinding.frame.visibility = View.VISIBLE
        }


        // With no selected karaoke the fragment pops itself and returns before the player, buttons
        // or back handler are set up.
        karaoke = viewModel.selectedKaraoke ?: kotlin.run {
            parentFragmentManager.popBackStack()
            return
        }

        // The IO coroutine only computes the path, then setup continues on the main thread while
        // the non-cancelable dialog blocks input.
        if (isLocalSource) {
            progressDialog.show()
            lifecycleScope.launch(Dispatchers.IO) {
                localPath = mediaFile?.absolutePath.toString()
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    setupPlayer()
                    startPlayback()
                    setupEqualizerPresets()
                }
            }
        } else {
            setupPlayer()
            startPlayback()

            setupEqualizerPresets()
        }


        binding.playButton.setOnClickListener {
            if (isPlaying) {
                stopPlayback()
            } else {
                startPlayback()
            }
        }

        // Export work runs off the main thread; both export paths switch back to Main themselves
        // for their toasts.
        binding.cardView.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                if (isLocalSource) exportEqualizedAudio() else applyEqualizer()
            }
        }

        binding.fullscreenButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Registered against the view lifecycle, so the callback is removed along with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                stopPlayback()
                parentFragmentManager.popBackStack()
            }
        })
    }

    fun setupPlayer() {
        exoPlayer?.apply {
            // The local branch hands the player a plain absolute path; the other branch passes the
            // file's URI string.
            val mdUrl = if (isLocalSource) localPath else mediaFile?.toUri().toString()
            setMediaItem(MediaItem.fromUri(mdUrl))
        }
        exoPlayer?.prepare()

        equalizerState?.release()
        // Any earlier equalizer is released first so only one stays attached; Int.MAX_VALUE is
        // passed as the effect priority.
        equalizerState = exoPlayer?.run {
            Equalizer(Int.MAX_VALUE, audioSessionId).apply {
                setEnabled(true)
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val player = exoPlayer ?: return
                // Maps bar position to time, for example progress 25 of max 100 on a 200000 ms
                // track seeks to 50000 ms; the checks skip seeking while the duration is not yet
                // known or the bar has no range, and progress set from code never seeks.
                if (fromUser && seekBar.max > 0 && player.duration > 0) {
                    player.seekTo(player.duration * progress / seekBar.max)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        KaraokeActivity.loadImage(binding.controlsBinding.coverImage, karaoke.coverImage)
    }


    /**
     * Lists the device's built-in presets by index from 0 to numberOfPresets minus one; with no
     * presets the adapter is still set with an empty list.
     */
    fun setupEqualizerPresets() {
        equalizerState?.let { eq ->
            val realEqualizers = mutableListOf<EffectPreset>()
            for (num in 0 until eq.numberOfPresets) {
                realEqualizers.add(EffectPreset(num.toShort(), eq.getPresetName(num.toShort())))
            }

            val adapter = MixedItemAdapter(ArrayList(realEqualizers), EqualizerDialogCallback(this, 0))
            binding.recyclerView.setAdapter(adapter)

        }
    }


    /**
     * For video, the edited file's picture is copied unchanged and its audio merged with the
     * instrumental at 0.7 volume, padded with silence, with -shortest ending output at the
     * shortest stream; for audio, amix weights the instrumental 0.3 and the edited track 1.0 and
     * stops at the shorter input.
     */
    suspend fun mixVocalsAndSave(editedAudioPath: String) {
        val suffix = if (isVideo) ".mp4" else ".mp3"
        // Named by the current millisecond so repeated exports do not collide in the temp folder.
        val mixedAudioPath = karaokeTempDir.absolutePath + "/${System.currentTimeMillis()}$suffix"

        val command = if (isVideo) {
            // Mix the instrumental into the video's audio track
            arrayOf(
                "-i",
                editedAudioPath,  // Local file input (video + vocal audio)
                "-i",
                karaoke.instrumentalMusicPath,
                "-filter_complex",
                "[1:a]volume=0.7,apad[A];[0:a][A]amerge[out]",
                "-c:v",
                "copy",  // Copy the original video stream (no need to re-encode it)
                "-map",
                "0:v",  // Map the video stream from the original file
                "-map",
                "[out]",  // Map the output audio
                "-y",
                "-shortest",
                "-preset",
                "ultrafast",
                mixedAudioPath // Output file
            ).toList()
        } else {
            listOf(
                "-y",
                "-i",
                karaoke.instrumentalMusicPath,
                "-i",
                editedAudioPath,
                "-filter_complex",
                "amix=inputs=2:duration=shortest:dropout_transition=2:weights='0.3 1.0'", // Mix both inputs
                mixedAudioPath // Output file
            )
        }


        val c = runFfmpeg(command.toTypedArray())

        // When the mix fails, nothing is copied to the save folder and the user only gets the
        // short notice.
        if (!c) {
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), "Ok but not saved.", Toast.LENGTH_SHORT).show()
            }
            return
        }

        // Target for the tagged copy, which is always MP3 since only audio output is tagged.
        val newAudioPath = karaokeTempDir.absolutePath + "/${System.currentTimeMillis()}.mp3"

        // Only audio output gets the cover and title tags
        val tempFile = if (isVideo) {
            false
        } else {
            val coverImagePath = withContext(Dispatchers.IO) {
                karaoke.coverImage.orEmpty()
            }

            val tagCommand = FfmpegCommands.metadataCommand(mixedAudioPath, newAudioPath, coverImagePath, karaoke.name)

            runFfmpeg(tagCommand)
        }

        // Persistent folder that receives the final copy from both export paths.
        val unMixedAudioSaveDirPath = File(MyApp.appContext.filesDir, "my_karaoke_sing").apply {
            if (!isDirectory) mkdirs()
        }

        // Built from the karaoke name, an underscore, the local time down to seconds and the same
        // suffix as the mixed output.
        val fileName = File(
            unMixedAudioSaveDirPath,
            karaoke.name + "_" + SimpleDateFormat("yyyy-MM-dd-HH_mm_ss", Locale.getDefault()).format(
                Date()
            ) + suffix
        ).absolutePath

        // The tagged file is used only for audio when tagging succeeded; otherwise the untagged
        // mix is saved, so a failed tag step still saves audio.
        val toSaveFile = if (isVideo || !tempFile) mixedAudioPath else newAudioPath

        // copy the file to its persistent location; a second save in the same second replaces the
        // first
        File(toSaveFile).copyTo(File(fileName), overwrite = true)

        // requireContext throws if the fragment is no longer attached by the time the export
        // finishes.
        withContext(Dispatchers.Main) {
            Toast.makeText(requireContext(), "Saved", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The output keeps the source file's extension, and the result, or the source itself, goes on
     * to mixVocalsAndSave.
     */
    suspend fun applyEqualizer() {
        val output = File(karaokeTempDir, "equalizer_${System.currentTimeMillis()}.${mediaFile?.extension}").absolutePath
        val input = mediaFile?.absolutePath.toString()
        val command = FfmpegCommands.equalizerCommand(
            input, output, equalizerState!!
        )

        val c = runFfmpegCommand(command)

        // Falls back to the unequalized file when the filter fails
        mixVocalsAndSave(if (c) output else input)


    }

    /**
     * Equalizes the prepared local file and copies it to the save folder without mixing in the
     * instrumental; a failed ffmpeg run returns with no message to the user.
     */
    suspend fun exportEqualizedAudio() {
        val suffix = if (isVideo) ".mp4" else ".mp3"
        val output = File(karaokeTempDir, "equalizer_${System.currentTimeMillis()}$suffix").absolutePath

        val command = FfmpegCommands.equalizerCommand(
            localPath, output, equalizerState!!
        )

        val c = runFfmpegCommand(command)
        if (!c) return

        val unMixedAudioSaveDirPath = File(MyApp.appContext.filesDir, "my_karaoke_sing").apply {
            if (!isDirectory) {
                mkdirs()
            }
        }


        val fileName = File(
            unMixedAudioSaveDirPath,
            karaoke.name + "_" + SimpleDateFormat("yyyy-MM-dd-HH_mm_ss", Locale.getDefault()).format(
                Date()
            ) + suffix
        ).absolutePath

        // The saved name changes only once per second, so a second save in the same second
        // replaces the first.
        File(output).copyTo(File(fileName), overwrite = true)

        withContext(Dispatchers.Main) {
            Toast.makeText(requireContext(), "Saved", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * A finished player is rewound to the start first, since calling play at the end would not
     * restart the track.
     */
    fun startPlayback() {
        isPlaying = true
        binding.playButton.isSelected = true
        if (exoPlayer?.playbackState == Player.STATE_ENDED) exoPlayer?.seekTo(0)
        exoPlayer?.play()

    }

    fun stopPlayback() {
        exoPlayer?.pause()
        isPlaying = false
        binding.playButton.isSelected = false
    }

    /**
     * Created on first show, which needs an attached context; it cannot be cancelled, so it stays
     * up until setup dismisses it.
     */
    val progressDialog by lazy {
        AppCompatDialog(requireContext()).apply {
            setCancelable(false)
        }
    }

    /**
     * Assigned in onCreateView; the listener's safe calls cover the time before that.
     */
    var spinnerAnimator: ObjectAnimator? = null

    /** One seek-bar tick (ControlListener kind 0). */
    fun updateSeekBar() = ControlProgressUpdater(this).update()


}
