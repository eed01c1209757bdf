/*
 * Starts the fetch on an IO coroutine as soon as the view model is constructed and exposes results
 * as read-only LiveData over a private mutable one. emitResource uses postValue, so it can be
 * called from a background thread.
 */
package app.upcoming.stories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvatix.model.Resource
import com.torvatix.model.Story
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Upcoming stories (get_upcoming_story), fetched once when the screen creates it. */
@HiltViewModel
class UpComingStoriesViewModel @Inject constructor() : ViewModel() {
    private val _upcomingStories = MutableLiveData<Resource<Array<Story>>>()
    val upcomingStories: LiveData<Resource<Array<Story>>> get() = _upcomingStories

    init {
        viewModelScope.launch(Dispatchers.IO) { fetchUpComingStories() }
    }

    fun emitResource(resource: Resource<Array<Story>>) {
        _upcomingStories.postValue(resource)
    }
}
