/*
 * Runs the search screen: a toolbar, search field and chips over a three-column staggered grid fed
 * by StoryListAdapter. Each edit of the field launches SearchQueryCoroutine on a background
 * dispatcher with the whole text, and chip changes go to MultiCallback. Both end in
 * SearchViewModel, whose stories and hasResults LiveData drive the grid and the empty state
 * through SearchStoriesObserver kinds 0 and 1. The binding, connectivity feed, banner and adapter
 * come from SearchBarLazyFactory, and the view model from SearchBarOwnerProvider, each told by an
 * int which object to give.
 */
package com.torvatix.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.ViewBannerHolder
import app.api.AppPrefs
import app.api.ConnectivityLiveData
import app.binding.FilterToolbarBinding
import app.profile.callbacks.MultiCallback
import app.search.ui.SearchBarLazyFactory
import app.search.ui.SearchBarOwnerProvider
import app.search.ui.SearchQueryCoroutine
import app.search.ui.SearchStoriesObserver
import app.search.ui.StoryListAdapter
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Search over the cached explore lists (categories, more apps, stories) by name, with chips that
 * sort by newest or oldest or keep only the free items. Results open their player
 * (StoryActionCallback). Started from the Explore search button.
 */
@AndroidEntryPoint
class SearchBarActivity : AppCompatActivity() {

    enum class SortOrder { LATEST, OLDEST, FREE }

    /**
     * The int picks the product, matching each cast: 0 the binding, 1 the connectivity LiveData, 2
     * the banner holder, 3 the adapter; nothing is built until first read.
     */
    private val bindingLazy = lazy(SearchBarLazyFactory(0, this) as () -> FilterToolbarBinding)
    private val connectivity = lazy(SearchBarLazyFactory(1, this) as () -> ConnectivityLiveData)
    private val banner = lazy(SearchBarLazyFactory(2, this) as () -> ViewBannerHolder)
    val adapter: StoryListAdapter by lazy(SearchBarLazyFactory(3, this) as () -> StoryListAdapter)

    /**
     * ViewModelLazy takes the store, factory and extras producers in that order, so provider kind
     * 1 gives the store, 0 the factory and 2 the creation extras.
     */
    val viewModel: SearchViewModel by ViewModelLazy(
        SearchViewModel::class,
        SearchBarOwnerProvider(1, this) as () -> androidx.lifecycle.ViewModelStore,
        SearchBarOwnerProvider(0, this) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        SearchBarOwnerProvider(2, this) as () -> androidx.lifecycle.viewmodel.CreationExtras
    )

    fun binding(): FilterToolbarBinding = bindingLazy.value

    val binding: FilterToolbarBinding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first read of the binding inflates the layout, and later calls reuse it.
        setContentView(binding().root)
        binding().toolbar.setNavigationOnClickListener { finish() }
        binding().recyclerView.layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding().recyclerView.adapter = adapter

        viewModel.stories.observe(this) { SearchStoriesObserver(0, this).invoke(it) }
        viewModel.hasResults.observe(this) { SearchStoriesObserver(1, this).invoke(it) }
        binding().chipGroup.setOnCheckedStateChangeListener(MultiCallback(this, 0))

        binding().searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Called after every edit with the full text; a null Editable searches for the empty
            // string.
            override fun afterTextChanged(s: Editable?) = search(s?.toString().orEmpty())
        })
        // One search with the empty query runs before any typing.
        search("")

        // Banner only for users who are not subscribed; it loads again when the network returns.
        if (!AppPrefs.isSubscribed()) {
            lifecycle.addObserver(banner.value)
            connectivity.value.observe(this) { connected ->
                if (connected == true && banner.value.pendingLoad) banner.value.onResume(this)
            }
        }
    }

    private fun search(query: String) {
        // Launched in lifecycleScope, so searches still running stop with the activity; results
        // reach the LiveData through postValue, which accepts calls from this background thread.
        lifecycleScope.launch(Dispatchers.Default) { SearchQueryCoroutine(viewModel, query).invoke(this) }
    }
}
