/*
 * Shows the rhymes list as a two-column grid. The view model shared with the host activity
 * supplies rhymesFlow, and each emission is passed as an array to a CallbackDispatcher bound to
 * this fragment, which fills the StoriesAdapter the grid uses.
 */
package com.torvatix.ui.rhymes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ListContainerBinding
import app.ui.callbacks.ExploreViewModel
import app.rhymes.StoriesAdapter
import app.ui.callbacks.CallbackDispatcher
import app.dispatch.AppUtils

@AndroidEntryPoint
class RhymesFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity read and fill this same
     * instance.
     */
    private val viewModel: ExploreViewModel by activityViewModels()

    private lateinit var binding: ListContainerBinding
    /**
     * Built on first use, which here is in onViewCreated, after the fragment is attached;
     * requireActivity() would throw before that.
     */
    val adapter by lazy { StoriesAdapter(requireActivity(), false, null) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListContainerBinding.inflate(inflater, container, false)
        // The top padding pushes the first row below the status bar. With no activity attached, it
        // falls back to 50 pixels.
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            activity?.let { AppUtils.getStatusBarHeight(it) } ?: 50,
            binding.recyclerView.paddingRight,
            binding.recyclerView.paddingBottom
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)

        val manager = GridLayoutManager(requireContext(), 2).apply {
            // Every position takes one span, so each item fills one of the two columns and no row
            // spans the full width.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter

        // Observed with viewLifecycleOwner so the observer stops when the view is destroyed and a
        // new view subscribes again.
        // The rhymes list (CallbackDispatcher kind 22 puts it in the adapter).
        val listCallback = CallbackDispatcher(this, 22)
        viewModel.rhymesFlow.observe(viewLifecycleOwner) { listCallback(it.toTypedArray()) }

    }
}
