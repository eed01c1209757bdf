/*
 * Plays an original karaoke song. onCreate builds the ExoPlayer, onCreateView binds the layout
 * view by view, and onViewCreated takes the current karaoke from the activity-scoped view model,
 * loads its file, starts playback and wires the listeners. startPlayback and stopPlayback keep
 * isPlaying, the player and the left button icon in step. onPause stops playback, and onDestroy
 * cancels the job and releases the player.
 */
package app.karaoke

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.controls.PlayerControlsBinding
import app.binding.PlayerFragmentBinding
import com.torvatix.R
import com.torvatix.model.Karaoke
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.Job
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.karaokeui.PlayerServiceProvider
import com.torvatix.ui.activities.karaoke.KaraokeActivity
import java.io.File

class PlayerFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * This same instance is added to the player in onCreate.
     */
    internal val playerListener = ControlListener(1, this)
    /**
     * Store, factory and extras all come from the activity (see PlayerFragmentViewModelSource), so
     * this fragment shares the activity's KaraokeViewModel. Indices 0, 2 and 1 select the store,
     * the factory and the extras.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: KaraokeViewModel by ViewModelLazy(
        KaraokeViewModel::class,
        PlayerFragmentViewModelSource(this, 0) as () -> ViewModelStore,
        PlayerFragmentViewModelSource(this, 2) as () -> ViewModelProvider.Factory,
        PlayerFragmentViewModelSource(this, 1) as () -> CreationExtras
    )
    var contextWrapper: ContextWrapper? = null
    /**
     * This stays false here, so getContext returns null whenever the fragment has no base context.
     */
    var contextWrapperInjected = false
    /**
     * Volatile so that the unlocked first null check in generatedComponent sees a manager fully
     * published by another thread.
     */
    @Volatile var componentManager: FragmentComponentManager? = null
    val lock = Any()
    var injected = false
    /**
     * Set in onViewCreated from viewModel.currentKaraoke; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listenOriginalKaraoke: Karaoke
    /**
     * Assigned in onCreateView. stopPlayback and startPlayback touch binding.leftButton, so they
     * need the view to exist.
     */
    lateinit var binding: PlayerFragmentBinding
    var scope: Job? = null
    var rotateAnimator: ObjectAnimator? = null
    var isPlaying = false
    /**
     * Null if onCreate found no context; callers here use ?. except the seek bar updater, which
     * uses !!.
     */
    var player: ExoPlayer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            // Hilt's generated injector (PlayerFragmentInjector) is not built here; nothing is injected.
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails when the fragment is attached again to a different activity than the one its
        // existing wrapper was built from.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        if (!injected) {
            injected = true
            // Hilt's generated injector (PlayerFragmentInjector) is not built here; nothing is injected.
        }
    }

    /**
     * The outer check skips the lock once a manager exists. The inner check stops two threads that
     * both saw null from each building a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // With no base context and no injected wrapper, this reports no context instead of
        // wrapping null.
        if (super.getContext() == null && !contextWrapperInjected) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        return super.defaultViewModelProviderFactory // no generated component: the plain factory
    }

    /**
     * Only the first call with a null wrapper builds it, so onAttach and getContext reuse the same
     * wrapper afterwards.
     */
    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextWrapperInjected = false // Hilt's flag lookup needs the generated application component, which is not built
        }
    }

    /**
     * The icon is updated even when player is null.
     */
    fun stopPlayback() {
        isPlaying = false
        player?.pause()
        PlayerServiceProvider.updatePlayButton(binding.leftButton, false)
    }

    fun startPlayback() {
        isPlaying = true
        player?.play()
        PlayerServiceProvider.updatePlayButton(binding.leftButton, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built with the wrapped context from getContext; if that is null, player stays null and
        // every ?. call on it does nothing.
        player = context?.let {
            ExoPlayer.Builder(it)
                .build()
        }
        player?.repeatMode = Player.REPEAT_MODE_OFF
        player?.addListener(playerListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.player_fragment, container, false)
        // missingId is advanced before each required lookup so that the exception at the end names
        // the first view not found.
        var missingId: Int = R.id.controls
        val view: View? = ViewBindings.findChildViewById<View>(root, missingId)
        if (view != null) {
            val controls: PlayerControlsBinding = PlayerControlsBinding.bind(view)
            missingId = R.id.left_button
            val leftButton: ImageButton? = ViewBindings.findChildViewById<ImageButton>(root, missingId)
            if (leftButton != null) {
                // looked up but never required or used
                val mainControls: ConstraintLayout? = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.main_controls)
                missingId = R.id.play_button
                val playButton: FrameLayout? = ViewBindings.findChildViewById<FrameLayout>(root, missingId)
                if (playButton != null) {
                    missingId = R.id.right_button
                    val rightButton: ImageButton? = ViewBindings.findChildViewById<ImageButton>(root, missingId)
                    if (rightButton != null) {
                        missingId = R.id.seekBar
                        val seekBar: SeekBar? = ViewBindings.findChildViewById<SeekBar>(root, missingId)
                        if (seekBar != null) {
                            missingId = R.id.title_view
                            val titleView: TextView? = ViewBindings.findChildViewById<TextView>(root, missingId)
                            if (titleView != null) {
                                binding = PlayerFragmentBinding(root as ConstraintLayout, controls, leftButton, playButton, rightButton, seekBar, titleView)
                                rotateAnimator = KaraokeActivity.createRotateAnimator(binding.controls.coverFrame)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // For example, if R.id.seekBar is absent, missingId was last set to it, and the message
        // names the seekBar resource.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Clearing the field stops a later onDestroy from cancelling the job again. After release
        // the player must not be used.
        scope?.cancel(null)
        scope = null
        player?.release()
        super.onDestroy()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no current karaoke or its song file is missing, the fragment pops the back
        // stack and skips all setup, listeners included.
        if (viewModel.currentKaraoke == null) {
            parentFragmentManager.popBackStack()
            return
        }
        listenOriginalKaraoke = viewModel.currentKaraoke!!
        val file = File(listenOriginalKaraoke.originalSongPath)
        if (!file.exists()) {
            parentFragmentManager.popBackStack()
            return
        }
        binding.titleView.text = listenOriginalKaraoke.name
        // The media item is set and prepared before startPlayback, so play() starts this song once
        // it is ready.
        player?.setMediaItem(MediaItem.fromUri(listenOriginalKaraoke.originalSongPath))
        player?.prepare()
        KaraokeActivity.loadImage(binding.controls.coverImage, listenOriginalKaraoke.coverImage)
        startPlayback()
        binding.seekBar.setOnSeekBarChangeListener(SeekBarChangeListener(this, 1))
        binding.leftButton.setOnClickListener(PlayerClickListener(this, 0))
        binding.rightButton.setOnClickListener(PlayerClickListener(this, 1))
    }
}
