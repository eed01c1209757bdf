/*
 * Shows one category's stories in a three-column staggered grid. onCreate reads the Category JSON
 * from the intent and swaps it for the cached category with the same id when there is one. It
 * titles the toolbar with that category's name, builds the item list and publishes it once through
 * SearchViewModel.publishStories, while SearchCategoryObserver kinds 0 and 1 follow hasResults and
 * stories. The lazies and the view model come from SearchCategoryLazyFactory and
 * SearchCategoryOwnerProvider, with the same kind numbering the casts show in the search bar
 * screen.
 */
package com.torvatix.ui.search

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.ViewBannerHolder
import app.api.ApiParam
import app.api.AppPrefs
import app.api.ConnectivityLiveData
import app.api.DataCache
import app.binding.CategoryDetailsBinding
import app.search.ui.SearchCategoryLazyFactory
import app.search.ui.SearchCategoryObserver
import app.search.ui.SearchCategoryOwnerProvider
import app.search.ui.StoryListAdapter
import com.google.gson.Gson
import com.torvatix.model.Category
import com.torvatix.model.Story

/**
 * One category's items: those of the explore data's category with the id passed as JSON under
 * ApiParam.Data, else the cached explore lists filtered by that id. Started from the Explore
 * category rows and popups.
 */
class SearchCategoryDetailsActivity : AppCompatActivity() {

    private val bindingLazy = lazy(SearchCategoryLazyFactory(0, this) as () -> CategoryDetailsBinding)
    private val connectivity = lazy(SearchCategoryLazyFactory(1, this) as () -> ConnectivityLiveData)
    private val banner = lazy(SearchCategoryLazyFactory(2, this) as () -> ViewBannerHolder)
    val adapter: StoryListAdapter by lazy(SearchCategoryLazyFactory(3, this) as () -> StoryListAdapter)

    val viewModel: SearchViewModel by ViewModelLazy(
        SearchViewModel::class,
        SearchCategoryOwnerProvider(1, this) as () -> androidx.lifecycle.ViewModelStore,
        SearchCategoryOwnerProvider(0, this) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        SearchCategoryOwnerProvider(2, this) as () -> androidx.lifecycle.viewmodel.CreationExtras
    )

    fun binding(): CategoryDetailsBinding = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding().root)
        // A missing extra gives a null string, which Gson turns into null; then the toolbar gets
        // no title and the list below ends up empty.
        val passed = Gson().fromJson(intent.getStringExtra(ApiParam.Data.value), Category::class.java)
        // Callers pass the id alone; the cached lists hold each story under one of its categories.
        val category = DataCache.categoryArray?.firstOrNull { it.id == passed?.id } ?: passed
        binding().toolbar.title = category?.name
        binding().toolbar.setNavigationOnClickListener { finish() }
        binding().recyclerView.layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding().recyclerView.adapter = adapter

        viewModel.hasResults.observe(this) { SearchCategoryObserver(0, this).invoke(it) }
        viewModel.stories.observe(this) { SearchCategoryObserver(1, this).invoke(it) }

        // A category that carries its own story array shows that array as is. Otherwise the three
        // cached lists are merged, with null lists dropped and non-Story items skipped. Stories
        // whose categoryId matches are kept once per pair of id and content type: id 7 as video in
        // two lists shows once, and id 7 as audio shows as well.
        val items = category?.story?.asList() ?: listOfNotNull(DataCache.categories, DataCache.stories, DataCache.moreAppList)
            .flatten().filterIsInstance<Story>()
            .filter { category != null && it.categoryId == category.id }
            .distinctBy { it.id to it.contentTypeStr }
        viewModel.publishStories(items.toTypedArray())

        if (!AppPrefs.isSubscribed()) {
            lifecycle.addObserver(banner.value)
            connectivity.value.observe(this) { connected ->
                if (connected == true && banner.value.pendingLoad) banner.value.onResume(this)
            }
        }
    }
}
