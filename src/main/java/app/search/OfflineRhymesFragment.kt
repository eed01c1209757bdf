/*
 * Shows offline rhyme stories from StoryStorage in a two-column grid. While a download runs, the
 * story being downloaded is placed at the front. Publishing goes through SearchViewModel, and the
 * observer passes each array to UiActionHandler. StoryStorage's listener is this fragment only
 * between onResume and onPause, and only if a download was running at resume. Completion and
 * download-change callbacks rebuild the list.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.api.DataCache
import app.ui.callbacks.CallbackDispatcher
import app.ui.callbacks.UiActionHandler
import com.torvatix.model.Story
import com.torvatix.ui.search.SearchViewModel
import controls.LyricsControls
import dagger.hilt.android.AndroidEntryPoint
import app.rhymes.StoriesAdapter
import app.offline.StoryStorage
import app.offline.StoryStorageListener

@AndroidEntryPoint
class OfflineRhymesFragment : Fragment(), StoryStorageListener {


    lateinit var binding: LyricsControls
    private val viewModel: SearchViewModel by viewModels()
    /**
     * Item taps are routed to CallbackDispatcher(this, 16), cast to a Story callback for the
     * adapter.
     */
    val storyAdapter by lazy { StoriesAdapter(requireActivity(), true, CallbackDispatcher(this, 16) as (Story) -> Unit) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LyricsControls.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // With the default lookup, every item takes one span, so each row holds two items.
            spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = storyAdapter
        viewModel.stories.observe(viewLifecycleOwner) { UiActionHandler(17, layoutManager, this).invoke(it) }
    }

    override fun onResume() {
        super.onResume()
        loadStories()
        if (StoryStorage.isDownloading)
            // The listener is registered only when a download is already running at resume.
            StoryStorage.listener = this
    }

    override fun onPause() {
        super.onPause()
        StoryStorage.listener = null
    }

    override fun onComplete() {
        loadStories()
    }


    override fun onDownloadChanged() {
        loadStories()
    }

    override fun onProgressChanged(progress: Int) {}

    fun loadStories() {
        val stories = StoryStorage.stories
        // The list is copied so that prepending the downloading story leaves StoryStorage.stories
        // untouched.
        val moreAppList = ArrayList(stories.toList())
        // The downloading story is looked up by id in DataCache.moreAppList and prepended only
        // when that lookup finds it. With stories [A, B] and C downloading, the result is [C, A,
        // B].
        if (StoryStorage.isDownloading && DataCache.moreAppList?.filterIsInstance<Story>()?.find { it.id == StoryStorage.currentDownloading?.storyId } != null)
            moreAppList.add(
                0,
                DataCache.moreAppList?.filterIsInstance<Story>()?.find { it.id == StoryStorage.currentDownloading?.storyId }!!
            )
        viewModel.publishStories(moreAppList.toTypedArray())
    }
}
