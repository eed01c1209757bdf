package com.torvatix.ui.upcoming

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.callbacks.BaseInjectedActivity
import app.binding.RecyclerHeaderBinding
import app.upcoming.stories.UpComingStoriesAdapter
import upcoming.UpComingStoriesViewModel

class UpComingStoriesActivity : BaseInjectedActivity(4) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { RecyclerHeaderBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<UpComingStoriesViewModel>()
    private val adapter by lazy { UpComingStoriesAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.adapter = adapter
        // Tied to this activity's lifecycle, so updates arrive only while it is started, and the
        // observer is removed on destroy.
        viewModel.upcomingStories.observe(this@UpComingStoriesActivity, ::onFetchResponse)
    }

    private fun onFetchResponse(response: Response?) {
        // A null response submits an empty list, which clears any rows shown before.
        adapter.submitList(response.orEmpty())
    }

}
