/*
 * Plays back a recorded karaoke take, audio or video, with a single ExoPlayer, shows its embedded
 * cover art and wires the playback and action buttons. onCreate builds the player once a context
 * exists, onCreateView binds the views into binding, and onViewCreated reads the pending karaoke
 * from the activity-scoped view model, picks the video or audio view, prepares the player and
 * starts it. The player, binding and isPlaying are shared with the listener objects, which all
 * receive this fragment. onPause pauses, and onDestroy cancels playbackJob before releasing the
 * player. The context is wrapped through Hilt's FragmentComponentManager.
 */
package app.karaoke

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import app.binding.EventBuilderBinding
import android.content.ContextWrapper
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBindings
import app.karaokeui.PlayerServiceProvider
import app.layouts.CoverLayoutBinding
import app.ui.callbacks.CallbackDispatcher
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import com.bumptech.glide.Glide
import com.torvatix.R
import com.torvatix.model.Karaoke
import kotlinx.coroutines.Job
import java.io.File

/**
 * Implements GeneratedComponentManager so that Hilt's FragmentComponentManager can be created for
 * this fragment and asked for its component.
 */
class KaraokePlayerFragment : Fragment(), GeneratedComponentManager<Any> {

    // Playback
    internal var player: ExoPlayer? = null
    /**
     * Assigned from PlayerServiceProvider.setupKaraokeButton once the cover layout is bound in
     * onCreateView.
     */
    internal var pulseAnimator: ObjectAnimator? = null
    /**
     * Cancelled and cleared in onDestroy before the player is released, so the job stops before
     * the player goes away.
     */
    var playbackJob: Job? = null

    /**
     * Holds the state last requested through pausePlayback or resumePlayback and drives the play
     * button icon; the play button click itself reads player.isPlaying instead.
     */
    internal var isPlaying = false
    /**
     * Set in onViewCreated from the recorded file's extension.
     */
    internal var isVideo = false

    // Data
    private val karaokeViewModel by activityViewModels<KaraokeViewModel>()
    /**
     * Assigned in onViewCreated only after pendingKaraoke is checked for null; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var myPlayKaraoke: Karaoke

    /**
     * Assigned in onCreateView; pausePlayback and resumePlayback read it, so they need the view to
     * have been created.
     */
    lateinit var binding: EventBuilderBinding

    // Listeners
    private val playerListener = ControlListener(2, this)

    /**
     * Makes sure the wrapped context exists as soon as the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
        }
    }

    /**
     * The Activity overload also checks that a repeated attach uses the same activity as the
     * context already wrapped.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // On the first attach injectedContext is null, so the check passes; later it passes only
        // when the wrapped context resolves to this same activity.
        val contextUnchanged = injectedContext == null || FragmentComponentManager.findActivity(injectedContext) === activity
        Preconditions.checkState(contextUnchanged,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        ensureContextWrapper()
        if (!injected) {
            injected = true
        }
    }

    /**
     * Returns the wrapper rather than the raw context; with usesFallbackContext left false, a
     * detached fragment gets null.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !usesFallbackContext) {
            return null
        }
        ensureContextWrapper()
        return injectedContext
    }

    /**
     * Creates the wrapper only once; later calls reuse it.
     */
    private fun ensureContextWrapper() {
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            usesFallbackContext = false // Hilt's flag lookup needs the generated application component, which is not built
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        return super.defaultViewModelProviderFactory // no generated component: the plain factory
    }

    /**
     * Wraps the fragment's base context and is what getContext hands out.
     */
    private var injectedContext: ContextWrapper? = null
    private var usesFallbackContext = false
    private val lock = Any()
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Only this method assigns componentManager and it is never cleared, so it is non-null
        // here.
        return componentManager!!.generatedComponent()
    }

    private var injected = false

    // --- Playback Control ---

    internal fun pausePlayback() {
        isPlaying = false
        // The play button icon is still updated when there is no player.
        if (player != null) {
            player?.pause()
        }

        // encodedPayload is the play and pause button toggled in onViewCreated.
        PlayerServiceProvider.updatePlayButton(binding.encodedPayload as ImageButton, isPlaying)
    }

    internal fun resumePlayback() {
        isPlaying = true
        player?.play()
        PlayerServiceProvider.updatePlayButton(binding.encodedPayload as ImageButton, isPlaying)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The player is only built when a context is available; without one it stays null and the
        // null-checked calls elsewhere do nothing.
        context?.let {
            player = ExoPlayer.Builder(it).build().apply {
                // Repeat mode 0 is Player.REPEAT_MODE_OFF, so playback stops at the end of the
                // take.
                setRepeatMode(0)
                // ControlListener kind 2 receives the player's events with this fragment.
                addListener(playerListener)
            }

        }
    }

    /**
     * Inflates the layout and binds its views by hand; a missing view fails
     * with its resource name.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        containerLeft: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup UI
        val view = layoutInflater.inflate(R.layout.fragment_play_karaoke, containerLeft, false)
        // missingId is set to each id just before that view is looked up, so the exception at the
        // end names the first view that was not found.
        var missingId = 2131361964
        val coverView = ViewBindings.findChildViewById<View>(view, 2131361964)
        if (coverView != null) {
            val eventCode = CoverLayoutBinding.bind(coverView)
            missingId = 2131362003
            // This LinearLayout is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<View>(view, 2131362003) as LinearLayout? != null) {
                missingId = 2131362025
                val encodedPayload = ViewBindings.findChildViewById<View>(view, 2131362025) as ImageButton?
                if (encodedPayload != null) {
                    missingId = 2131362155
                    val eventMillis = ViewBindings.findChildViewById<View>(view, 2131362155) as ImageButton?
                    if (eventMillis != null) {
                        missingId = 2131362298
                        val frameContainer = ViewBindings.findChildViewById<View>(view, 2131362298) as FrameLayout?
                        if (frameContainer != null) {
                            missingId = 2131362372
                            val uptimeMillis = ViewBindings.findChildViewById<View>(view, 2131362372) as ImageButton?
                            if (uptimeMillis != null) {
                                missingId = 2131362652
                                val payloadBytes = ViewBindings.findChildViewById<View>(view, 2131362652) as PlayerView?
                                if (payloadBytes != null) {
                                    missingId = 2131362707
                                    val autoMetadata = ViewBindings.findChildViewById<View>(view, 2131362707) as ImageButton?
                                    if (autoMetadata != null) {
                                        missingId = 2131362732
                                        val extraBytes = ViewBindings.findChildViewById<View>(view, 2131362732) as SeekBar?
                                        if (extraBytes != null) {
                                            missingId = 2131362737
                                            val productId = ViewBindings.findChildViewById<View>(view, 2131362737) as ImageButton?
                                            if (productId != null) {
                                                val root = view as ConstraintLayout
                                                val newBinding = EventBuilderBinding()
                                                newBinding.transportName = root
                                                newBinding.eventCode = eventCode
                                                newBinding.encodedPayload = encodedPayload
                                                newBinding.eventMillis = eventMillis
                                                newBinding.frameContainer = frameContainer
                                                newBinding.uptimeMillis = uptimeMillis
                                                newBinding.payloadBytes = payloadBytes
                                                newBinding.autoMetadata = autoMetadata
                                                newBinding.extraBytes = extraBytes
                                                newBinding.productId = productId
                                                binding = newBinding

                                                // The pulse animation belongs to the container
                                                // inside the cover layout.
                                                pulseAnimator = PlayerServiceProvider.setupKaraokeButton(eventCode.pulseContainer as FrameLayout)
                                                // The root returned here is the same inflated view.
                                                return binding.transportName as ConstraintLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any of the lookups above returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        playbackJob?.cancel()
        playbackJob = null
        player?.release()
        super.onDestroy()
    }

    /**
     * Inflaters obtained from this fragment carry the component context wrapper, so views they
     * inflate see that context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedInstanceState)
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this))
    }

    /**
     * Leaving the screen pauses playback and updates the play button to match.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the recorded song path
        if (karaokeViewModel.pendingKaraoke == null) {
            // With nothing pending there is no take to play, so the fragment leaves the back
            // stack.
            parentFragmentManager.popBackStack()
            return
        }

        myPlayKaraoke = karaokeViewModel.pendingKaraoke!!
        val recordedFile = File(myPlayKaraoke.mySingPath)
        // A recording path whose file no longer exists closes the whole activity.
        if (!recordedFile.exists()) {
            activity?.finish()
            return
        }

        // 1. Check if the file is a Video or Audio
        val isVideoFile =
            recordedFile.name.endsWith(".mp4", false) ||
                recordedFile.name.endsWith(".mkv", false) ||
                recordedFile.name.endsWith(".3gp", false)

        // endsWith with ignoreCase false is case-sensitive, so "take.mp4" shows the video view
        // while "take.MP4" falls through to the audio cover.
        if (isVideoFile) {
            ((binding.eventCode as CoverLayoutBinding).audioContainer as FrameLayout).visibility = View.GONE
            (binding.payloadBytes as PlayerView).visibility = View.VISIBLE
            (binding.payloadBytes as PlayerView).player = player
            isVideo = true
        } else {
            (binding.payloadBytes as PlayerView).visibility = View.GONE
            ((binding.eventCode as CoverLayoutBinding).audioContainer as FrameLayout).visibility = View.VISIBLE
            isVideo = false
        }

        // The player is prepared here for both kinds; the PlayerView is only attached to it in the
        // video branch.
        player?.setMediaItem(MediaItem.fromUri(myPlayKaraoke.mySingPath))
        player?.prepare()
        val id3 = (binding.eventCode as CoverLayoutBinding).coverImage as ImageView
        // Stays null when the file has no embedded picture or the retriever throws.
        var picture: ByteArray? = null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(myPlayKaraoke.mySingPath)
            picture = retriever.embeddedPicture
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The retriever is released in finally whether or not reading the picture failed.
            retriever.release()
        }


        // picture may be null here, when no cover art was read.
        Glide.with(id3)
            .`as`(Drawable::class.java)
            .load(picture)
            .into(id3)

        // Playback starts as soon as the view is set up, without waiting for a tap.
        resumePlayback()


        (binding.extraBytes as SeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(this, 2))





        // --- Control Button Listeners ---

        val rewindTime = 10000
        // Both jump sizes are in milliseconds, matching the player's positions.
        val skipTime = 10000

        (binding.encodedPayload as ImageButton).setOnClickListener {
            if (player == null) return@setOnClickListener
            // Toggles on the player's own state, so the button follows the player even when
            // isPlaying differs from it.
            if (player?.isPlaying == true) pausePlayback() else resumePlayback()
        }

        // Delete, save to Downloads, share and back (ActionClickListener kinds 1 to 4).
        (binding.eventMillis as ImageButton).setOnClickListener(ActionClickListener(1, this))
        (binding.autoMetadata as ImageButton).setOnClickListener(ActionClickListener(2, this))
        (binding.productId as ImageButton).setOnClickListener(ActionClickListener(3, this))
        (binding.uptimeMillis as ImageButton).setOnClickListener(ActionClickListener(4, this))

        // 10 s back and forward.
        view.findViewById<ImageButton>(R.id.btn_rewind)?.setOnClickListener {
            // Seeking only happens while the player is playing; a tap while paused does nothing.
            if (player == null) return@setOnClickListener
            if (player?.isPlaying == true) {
                // At 4000 ms a rewind gives -6000, which is clamped to 0.
                val newPosition = (player!!.currentPosition - rewindTime).coerceAtLeast(0L)
                player?.seekTo(newPosition)
            }
        }

        view.findViewById<ImageButton>(R.id.btn_forward)?.setOnClickListener {
            if (player == null) return@setOnClickListener
            if (player?.isPlaying == true) {
                // At 95000 ms of a 100000 ms take, a forward gives 105000, which is clamped to the
                // duration of 100000.
                val newPosition = (player!!.currentPosition + skipTime).coerceAtMost(player!!.duration)
                player?.seekTo(newPosition)
            }
        }

        // A confirmed delete (ActionClickListener kind 1) removes the file and leaves the screen.
        Prefs.deletedOfflineKaraoke.observe(viewLifecycleOwner, Observer { deleted ->
            if (deleted != null) {
                // The value is cleared first so the deletion is handled once; LiveData hands its
                // last value to every new observer, and without the reset it would be replayed
                // when the view is created again.
                Prefs.deletedOfflineKaraoke.value = null
                // CallbackDispatcher kind 6 gets the deleted value with this fragment.
                CallbackDispatcher(this, 6).invoke(deleted)
            }
        })
    }
}
