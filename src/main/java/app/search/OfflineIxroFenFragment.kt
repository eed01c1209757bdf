/*
 * Lists finished offline story downloads in a two-column grid and keeps the list current while a
 * download runs. loadStories builds the list from OfflineStorage folders. If a download is in
 * progress, it puts that story first, then publishes the list through SearchViewModel. The
 * observer set in onViewCreated hands each published array to UiActionHandler. The fragment
 * registers itself as OfflineStorage's listener only between onResume and onPause, and then only
 * while a download is running. Completion and download changes reload the list.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.fenvilix.openIxroFen
import app.ui.callbacks.CallbackDispatcher
import app.ui.callbacks.UiActionHandler
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity
import app.ixrofen.StoryListAdapter
import bindings.AudioStoryBinding
import app.api.DataCache
import com.torvatix.model.Story
import com.torvatix.ui.search.SearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.offline.OfflineFileFilter as FolderFilter
import app.offline.OfflineStorage
import app.offline.OfflineStorageListener

@AndroidEntryPoint
class OfflineIxroFenFragment : Fragment(), OfflineStorageListener {

    lateinit var binding: AudioStoryBinding
    private val viewModel: SearchViewModel by viewModels()
    /**
     * In edit mode a tapped story goes to CallbackDispatcher(this, 14); otherwise it is opened in
     * offline mode. The lazy init means requireActivity is only called on first use, after the
     * fragment is attached.
     */
    internal val storyAdapter by lazy { StoryListAdapter(requireActivity(), false) { story -> if ((activity as OfflineDownloadsActivity).isEditMode) CallbackDispatcher(this, 14)(story) else openIxroFen(requireActivity(), story, offlineDownloads = true) } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AudioStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // Story cards take one column; the label row takes both.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (storyAdapter.getItemViewType(position) == 1) 1 else 2
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = storyAdapter
        // Each new stories array is passed, with the grid's layout manager, to UiActionHandler.
        viewModel.stories.observe(viewLifecycleOwner) { UiActionHandler(16, layoutManager, this).invoke(it) }
    }

    override fun onResume() {
        super.onResume()
        loadStories()
        // If no download is running at resume, no listener is set, so later progress and
        // completion events reach this fragment only after the next resume.
        if (OfflineStorage.isDownloading)
            OfflineStorage.listener = this
    }

    override fun onPause() {
        super.onPause()
        // Clearing the single shared listener slot stops callbacks from arriving while the
        // fragment is off screen.
        OfflineStorage.listener = null
    }

    override fun onComplete() {
        loadStories()
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onDownloadChanged() {
        loadStories()
    }

    fun loadStories() {
        val stories = ArrayList<Story>()
        // listFiles returns null when the directory is missing, so the ?. leaves the finished list
        // empty instead of failing.
        OfflineStorage.storageDir.listFiles(FolderFilter(3))?.forEach { file ->
            if (OfflineStorage.isFolderComplete(file.name)) {
                val json = OfflineStorage.readStoryInfo(file, "story")
                // A folder whose "story" info does not parse to a Story is skipped.
                OfflineStorage.gson.fromJson(json, Story::class.java)?.let { stories.add(it) }
            } else if (!OfflineStorage.isDownloading) {
                // leftovers are only removed while no download is running
                file.deleteRecursively()
            }
        }
        OfflineStorage.refreshDownloadIds()
        val downloadedStories = stories.toTypedArray()
        val moreAppList = ArrayList(downloadedStories.toList())
        // An in-progress story's folder is incomplete, so it is not in the finished list. It is
        // looked up by id in DataCache.stories and put first: finished A and B, downloading C,
        // gives [C, A, B].
        if (OfflineStorage.isDownloading) {
            DataCache.stories?.filterIsInstance<Story>()?.find { it.id == OfflineStorage.currentDownloading?.storyId }
                ?.let { moreAppList.add(0, it) }
        }
        // If no cached story matches the current download id, only finished stories are published.
        viewModel.publishStories(moreAppList.toTypedArray())
    }

}
