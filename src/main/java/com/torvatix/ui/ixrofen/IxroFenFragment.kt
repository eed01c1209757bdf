package com.torvatix.ui.ixrofen

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListContainerBinding as RecyclerListBinding
import app.ixrofen.StoryListAdapter
import app.ixrofen.GridSpanLookup
import app.ui.callbacks.CallbackDispatcher
import app.ui.callbacks.ExploreViewModel
import com.torvatix.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.dispatch.AppUtils

/**
 * Keeps its own component holder and context wrapper so that injection and inflation use the
 * component-aware context.
 */
class IxroFenFragment: Fragment() , GeneratedComponentManager<Any>   {
    var componentManager: Context? = null
    var isInjected = false
    @Volatile
    var generatedComponentManager: FragmentComponentManager? = null
    val componentLock = Any()
    var isInjectionDone = false
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    /**
     * Returns null before attachment. Once wrapped, it always returns the same wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !isInjected) {
            return null
        }
        ensureComponentManager()
        return componentManager
    }

    fun ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            isInjected = true // Hilt's default: no module sets disableFragmentGetContextFix (its entry point needs the generated component)
        }
    }
    lateinit var binding: RecyclerListBinding
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        // Both onAttach overloads can run, and the flag limits the component lookup to one time
        // per fragment. The cast requires the component to be an IxroFenFragmentInjector.
        if (!isInjectionDone) {
            isInjectionDone = true
            // Nothing to inject (no @Inject members): the component lookup Hilt's processor would
            // back (IxroFenFragment_GeneratedInjector) is not made.
        }
    }
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val currentManager = componentManager
        // Fails when a retained fragment is reattached to a different activity than the one its
        // wrapper was built from.
        Preconditions.checkArgument(
            currentManager == null || FragmentComponentManager.findActivity(currentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        ensureComponentManager()
        if (!this.isInjectionDone) {
            this.isInjectionDone = true
        }
    }
    val viewModel: ExploreViewModel by activityViewModels()
    internal val adapter: StoryListAdapter by lazy { StoryListAdapter(requireActivity(), false) { story -> CallbackDispatcher(adapter, 10)(story) } }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        // Hilt's fragment factory needs the generated components; no @Inject ViewModel is used here.
        get() = super.defaultViewModelProviderFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_main, container, false)
        // Manual binding throws with the resource name if the layout has no recycler view.
        val view = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler_view_list)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.recycler_view_list))
            )
        binding = RecyclerListBinding((rootView as ConstraintLayout), view, 0)
        val existingPadding = view.paddingLeft
        val currentActivity = activity
        // Falls back to 50 px of top padding when there is no activity. The existing side and
        // bottom padding is kept.
        val statusBarHeight = if (currentActivity != null) AppUtils.getStatusBarHeight(currentActivity) else 50
        view.setPadding(existingPadding, statusBarHeight, view.paddingRight, view.paddingBottom)
        return binding.root
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get the component wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two-column grid, where GridSpanLookup decides how many columns each item spans.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = GridSpanLookup(this, 0)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        val listCallback = CallbackDispatcher(this, 9)
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack observers.
        viewModel.recentFlow.observe(this.viewLifecycleOwner) { listCallback(it.toTypedArray()) }

    }
}
