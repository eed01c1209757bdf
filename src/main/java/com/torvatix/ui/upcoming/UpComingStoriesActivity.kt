package com.torvatix.ui.upcoming

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.binding.RecyclerHeaderBinding
import app.upcoming.stories.UpComingStoriesAdapter
import app.upcoming.stories.UpComingStoriesViewModel
import com.torvatix.model.Resource
import com.torvatix.model.Story

// BaseInjectedActivity(4) is the Hilt-generated base (left out); the view model has no-arg
// constructor, so the default factory serves.
class UpComingStoriesActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { RecyclerHeaderBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<UpComingStoriesViewModel>()
    private val adapter by lazy { UpComingStoriesAdapter() }
    val storiesAdapter: UpComingStoriesAdapter get() = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.adapter = adapter
        // Tied to this activity's lifecycle, so updates arrive only while it is started, and the
        // observer is removed on destroy.
        viewModel.upcomingStories.observe(this@UpComingStoriesActivity, ::onFetchResponse)
    }

    private fun onFetchResponse(response: Resource<Array<Story>>?) {
        // Loading and errors keep the rows; a success with no data clears any rows shown before.
        if (response !is Resource.Success) return
        adapter.stories = response.data ?: emptyArray()
        adapter.notifyDataSetChanged()
    }

}
