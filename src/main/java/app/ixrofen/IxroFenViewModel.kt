/*
 * Loads a story's details and publishes them as a Resource through apiResponse. republishStory
 * starts StoryFileLoader on an IO coroutine in viewModelScope. That loader either posts a cached
 * copy or calls fetchStoryDetails. fetchStoryDetails sends a JSON request, parses the story-detail
 * string with the shared Gson, posts Success, and then has StoryFileSaver cache the result. Each
 * post goes through postResource, which switches to the main dispatcher before running
 * ResourcePoster.
 */
package app.ixrofen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import com.google.gson.Gson
import com.torvatix.model.Resource
import com.torvatix.model.Story
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class IxroFenViewModel : ViewModel() {

    val lazyDispatcher = lazy {
        Dispatchers.IO
    }

    /**
     * One Gson instance, also used by StoryFileLoader and StoryFileSaver, so reading and writing
     * the cache serialize the same way.
     */
    val gson = Gson()

    /** The story's details (or the error), observed by IxroFenActivity. */
    val apiResponse = MutableLiveData<Resource<Story>>()

    /** Cached details when they match the story, else fetched (StoryFileLoader). */
    fun republishStory(story: Story?) {
        viewModelScope.launch(Dispatchers.IO) { StoryFileLoader(story, this@IxroFenViewModel).invoke() }
    }

    suspend fun fetchStoryDetails(story: Story?, languageId: Int = 1) {
        // Send the request to server with the params.
        val instance = JSONObject().apply {
            put(ApiParam.Method.value, ApiMethod.StoryDetail.method)
            put(ApiParam.LanguageID.value, languageId)
            put(ApiParam.StoryID.value, story?.id)
        }
        val webServiceResponse = ApiClient.postToServer(instance)

        // A failed call posts an Error with the server's message and no data.
        if (webServiceResponse.isSuccess) {
            // A success without a JSON body, or one that Gson parses to null, posts nothing at
            // all.
            webServiceResponse.jsonObject?.apply {
                // org.json throws a JSONException if the data object or the story-detail key is
                // missing.
                val json = getJSONObject(ApiParam.Data.value).getString(ApiParam.StoryDetail.value)
                gson.fromJson(json, Story::class.java)?.apply {
                    postResource(Resource.Success(this))
                    // Saving runs after Success is posted, so the observer gets the details before
                    // the cache write finishes.
                    withContext(Dispatchers.IO) {
                        StoryFileSaver(this@apply, story, this@IxroFenViewModel).invoke()
                    }
                }
            }
        } else postResource(Resource.Error(webServiceResponse.error?.errorMessage, null))

    }

    suspend fun postResource(resource: Resource<Story>) {
        withContext(Dispatchers.Main) {
            ResourcePoster(this@IxroFenViewModel, resource).invoke()
        }
    }

}
