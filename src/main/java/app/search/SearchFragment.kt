/*
 * Shows the stories from OfflineStoryStore in a grid and rebuilds that list on resume and on each
 * store callback. While the store is paused, the fragment acts as the store's listener between
 * onResume and onPause. The story being downloaded, found by id among the cached categories, is
 * put at the front of the list. The finished list goes to the view model, whose stories LiveData
 * swaps the grid's adapter on each emission.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.api.AppPrefs
import app.api.DataCache
import app.offline.OfflineStoryStore
import app.offline.StoryChangeListener
import app.ui.callbacks.ActionHandler
import kotlin.jvm.internal.Ref
import com.torvatix.databinding.FragmentCategoryFeedBinding
import com.torvatix.model.Story
import com.torvatix.ui.search.SearchViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchFragment :
    Fragment(),
    StoryChangeListener {

    private val viewModel by viewModels<SearchViewModel>()

    private var _binding: FragmentCategoryFeedBinding? = null
    /**
     * Reading binding before onCreateView has set _binding throws a NullPointerException.
     */
    val binding get() = _binding!!

    // ================= LIFECYCLE =================

    override fun onResume() {
        super.onResume()

        updateStoryList()

        // The fragment only registers when the store is paused, and onPause always clears the
        // store's listener.
        if (OfflineStoryStore.paused) {
            OfflineStoryStore.listener = this
        }
    }

    override fun onPause() {
        super.onPause()

        OfflineStoryStore.listener = null
    }

    // ================= DOWNLOAD CALLBACKS =================

    override fun onStoriesChanged() {
        updateStoryList()
    }

    /**
     * Progress counts are ignored; only onStoriesChanged and onComplete rebuild the list.
     */
    override fun onPageSelected(totalDownloads: Int) {}

    override fun onComplete() {
        updateStoryList()
    }

    // ================= UI =================

    fun updateStoryList() {

        val list =
            OfflineStoryStore.getStories()
                .toMutableList()

        if (OfflineStoryStore.paused) {

            // If categories is null, nothing is downloading, or no Story has the storyId being
            // downloaded, the stored list is published unchanged.
            val allStories = DataCache.categories?.filterIsInstance<Story>()

            val downloadingStory: Story? =
                allStories?.firstOrNull {
                    OfflineStoryStore.currentDownloading
                        ?.let { status -> it.id == status.storyId }
                        ?: false
                }

            if (downloadingStory != null) {
                // Index 0 puts the downloading story first, so [A, B] becomes [D, A, B].
                list.add(0, downloadingStory)
            }
        }

        viewModel.publishStories(list.toTypedArray())
    }

    // ================= CREATE VIEW =================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {

        _binding =
            FragmentCategoryFeedBinding.inflate(
                inflater,
                container,
                false
            )

        return binding.root
    }

    // ================= VIEW CREATED =================

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // ✅ TABLET AWARE SPAN COUNT
        var spanCount = 2

        // Without an attached context the grid keeps 2 columns; tablets get 4.
        context?.let { ctx ->

            if (AppPrefs.isTablet(ctx)) {
                spanCount = 4
            }
        }

        // The same layoutManager and span count are passed to every adapter built in the observer.
        val layoutManager = GridLayoutManager(activity, spanCount)

        // Each emission replaces the grid's adapter with a new one over the emitted stories; the
        // footer spans the whole row.
        viewModel.stories.observe(viewLifecycleOwner) { ActionHandler(this, layoutManager, Ref.IntRef().apply { element = spanCount }, 6).invoke(it) }
    }
}
