/*
 * Holds the story-details state as LiveData and fetches details from the server. postResource
 * switches to the main dispatcher, so callers on any thread can update the LiveData.
 * fetchStoryDetails posts either success or an error, and then writes successful results to a
 * per-story cache file that the loader reads back.
 */
package app.explore.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.CacheFile
import app.api.DataCache
import com.google.gson.Gson
import com.torvatix.model.Resource
import com.torvatix.model.Story
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class StoryViewModel : ViewModel() {

    val gson = Gson()
    var loaded = false

    val storyResource by lazy { MutableLiveData<Resource<Story>>() }

    suspend fun postResource(resource: Resource<Story>) = withContext(Dispatchers.Main) {
        storyResource.value = resource
    }

    suspend fun fetchStoryDetails(story: Story?) {

        val requestBody =
            JSONObject().also {
                it.put(ApiParam.Method.value, ApiMethod.StoryDetail.method)
                it.put(ApiParam.LanguageID.value, 1)
                it.put(ApiParam.StoryID.value, story?.id)
            }

        with(ApiClient.postToServer(requestBody)) {
            if (isSuccess) {
                val data = jsonObject?.getJSONObject(ApiParam.Data.value)
                val json = data?.getString(ApiParam.StoryDetail.value)

                // If Gson yields null, for example for a null json string, the method returns
                // without posting anything. This leaves the last posted state in place, which is
                // loading when the call comes from the loader.
                val storyDetails: Story = gson.fromJson(json, Story::class.java) ?: return

                postResource(
                    Resource.Success(storyDetails)
                )
                
                // Cache the details on disk, tagged with the requested story's file name
                withContext(Dispatchers.IO) {
                    // Stores the requested story's file name on the details so the loader's
                    // file-name comparison matches on the next read.
                    storyDetails.fileName = story?.fileName
                    DataCache.writeJsonFile(
                        gson.toJson(storyDetails),
                        CacheFile.StoryDetailsFile.fileName + story?.id + ".txt"
                    )
                }
            } else {
                postResource(
                    Resource.Error(error?.errorMessage, null)
                )
                return
            }
        }
    }
}
