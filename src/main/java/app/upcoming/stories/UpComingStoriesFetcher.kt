/*
 * Fetches upcoming stories for the saved language id and reports Loading, then Success or Error,
 * through emitResource.
 */
package app.upcoming.stories

import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppPrefs

import com.google.gson.Gson

import com.torvatix.model.Resource
import com.torvatix.model.Story

import org.json.JSONObject

suspend fun UpComingStoriesViewModel.fetchUpComingStories() {
    emitResource(Resource.Loading())

    val jsonObject = JSONObject().apply {
        put(ApiParam.Method.value, ApiMethod.GetUpcomingStory.method)
        put(ApiParam.LanguageID.value, AppPrefs.getLanguageId())
    }

    val webServiceResponse = ApiClient.postToServer(jsonObject)
    if (webServiceResponse.isSuccess) {
        // A successful response without a JSON body emits nothing more, so Loading stays the last
        // state.
        webServiceResponse.jsonObject?.let {json ->
            val data = json.getString(ApiParam.Data.value)
            val stories = Gson().fromJson(data, Array<Story>::class.java)
            emitResource(Resource.Success(stories))
        }
    } else {
        emitResource(Resource.Error(webServiceResponse.error?.errorMessage, null))
    }
}
