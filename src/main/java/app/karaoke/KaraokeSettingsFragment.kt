/*
 * Hosts the karaoke settings screen: it inflates a layout, checks that its five required child
 * views exist, wraps them in an AudioPlayer binding and wires three buttons to
 * KaraokeSettingsClickListener with kinds 0, 1 and 2. Context handling follows the Hilt fragment
 * pattern: attaching builds one component-aware ContextWrapper through _getContext, getContext
 * hands out that wrapper, and onGetLayoutInflater clones the inflater into such a wrapper. The
 * component manager is created lazily under a lock, while inject only flips a flag.
 * addChildFragment swaps the shared karaoke container and records the change on the back stack.
 */
package app.karaoke

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.api.SoundManager
import com.torvatix.R
import common.AudioPlayer
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class KaraokeSettingsFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Written inside the lock in generatedComponent and read outside it; volatile lets the
     * unlocked null check see a fully published manager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Built once by _getContext and returned by getContext from then on.
     */
    var contextWrapper: ContextWrapper? = null
    val componentLock = Any()
    /**
     * Set on the first inject call, so later attaches skip it.
     */
    var isInjected = false
    var shouldInject = false

    override fun getContext(): Context? {
        // With no base context yet, null is returned instead of building a wrapper around nothing.
        if (super.getContext() == null && !shouldInject) return null
        _getContext()
        return contextWrapper
    }

    fun addChildFragment(child: Fragment, tag: String?) {
        SoundManager.playClickSound()
        // The child takes the place of whatever sits in karaoke_container, and the tag names the
        // back-stack entry, so pressing back returns to the previous content.
        parentFragmentManager.commit {
            replace(R.id.karaoke_container, child)
            addToBackStack(tag)
        }
    }

    fun _getContext() {
        // The null check keeps a single wrapper for the fragment's lifetime, so calls from both
        // onAttach overloads do no harm.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            shouldInject = false // Hilt's flag lookup needs the generated application component, which is not built
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _getContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper: ContextWrapper? = contextWrapper
        // An attach to a different activity than the one the existing wrapper resolves to throws
        // IllegalStateException; the first attach passes because the wrapper is still null.
        kotlin.check(
            (wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity)
        ) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        _getContext()
        inject()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        return super.defaultViewModelProviderFactory // no generated component: the plain factory
    }

    private fun inject() {
        if (!isInjected) {
            isInjected = true
            // Hilt's generated entry point (ActivityEntryPoint) is not built here; no member of
            // this fragment is injected.
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            // Double-checked locking: the outer test skips the lock once the manager exists, and
            // the inner test stops two threads that both saw null from creating two managers.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private fun createComponentManager(): FragmentComponentManager {
        return FragmentComponentManager(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_karaoke_settings, container, false)
        // Looks up every required child view; the last id tried is reported when one is missing
        var missingId = R.id.settings_button
        val settingsButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.settings_button)
        if (settingsButton != null) {
            missingId = R.id.player_button
            val playerButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.player_button)
            if (playerButton != null) {
                missingId = R.id.player_frame
                val playerFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.player_frame)
                if (playerFrame != null) {
                    missingId = R.id.ai_karaoke_frame
                    val aiKaraokeFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ai_karaoke_frame)
                    if (aiKaraokeFrame != null) {
                        missingId = R.id.ai_karaoke_button
                        val aiKaraokeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.ai_karaoke_button)
                        if (aiKaraokeButton != null) {
                            // The layout's root must be a ConstraintLayout or this cast throws
                            // ClassCastException.
                            val root = view as ConstraintLayout
                            binding = AudioPlayer(
                                root,
                                settingsButton,
                                playerButton,
                                playerFrame,
                                aiKaraokeFrame,
                                aiKaraokeButton,
                                2
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        // Wraps the inflater's context the same way getContext does, so views inflated through it
        // see the component-aware context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this))
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AudioPlayer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button gets its own listener instance, and the kind number selects which action
        // that listener runs.
        with(binding){
            (player as ImageButton).setOnClickListener(
                KaraokeSettingsClickListener(this@KaraokeSettingsFragment, 0)
            )
            (aiKaraoke as ImageButton).setOnClickListener(
                KaraokeSettingsClickListener(this@KaraokeSettingsFragment, 1)
            )
            (settings as ImageButton).setOnClickListener(
                KaraokeSettingsClickListener(this@KaraokeSettingsFragment, 2)
            )
        }
    }


}
