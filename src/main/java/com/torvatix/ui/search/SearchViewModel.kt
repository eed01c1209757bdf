package com.torvatix.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torvatix.model.Story

/**
 * Stories shown by the search screens and the offline tabs. The search publishes the cached lists
 * filtered by name (SearchQueryCoroutine), then sorted or filtered by the chosen chip.
 */
class SearchViewModel : ViewModel() {
    var query: String = ""
    private var sortOrder: SearchBarActivity.SortOrder? = null
    private var lastMatches: List<Story> = emptyList()

    private val _stories = MutableLiveData<Array<Story>>()
    val stories: LiveData<Array<Story>> = _stories

    /** True when there is something to show, so the "no result" label hides. */
    private val _hasResults = MutableLiveData<Boolean>()
    val hasResults: LiveData<Boolean> = _hasResults

    fun publishStories(stories: Array<Story>) {
        _stories.postValue(stories)
        _hasResults.postValue(stories.isNotEmpty())
    }

    fun setSortOrder(order: SearchBarActivity.SortOrder) {
        sortOrder = order
        filterAndSort(lastMatches.toMutableList())
    }

    /** LATEST: highest id first; OLDEST: lowest id first; FREE: only the free items. */
    fun filterAndSort(matches: MutableList<Story>) {
        lastMatches = matches
        val result = when (sortOrder) {
            SearchBarActivity.SortOrder.LATEST -> matches.sortedByDescending { it.id }
            SearchBarActivity.SortOrder.OLDEST -> matches.sortedBy { it.id }
            SearchBarActivity.SortOrder.FREE -> matches.filter { it.isFree != "yes" }
            null -> matches
        }
        publishStories(result.toTypedArray())
    }
}
