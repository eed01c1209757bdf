package app.rhymes

import android.content.Context
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import com.torvatix.model.Story
import org.json.JSONObject

/** The watch history: tells the backend a story was watched (add_recent_story); the home's recent row comes back from it. */
object HistoryHelper {
    suspend fun addToHistory(story: Story, context: Context) {
        ApiClient.postToServer(JSONObject().put(ApiParam.Method.value, ApiMethod.AddRecentStory.method).put(ApiParam.StoryID.value, story.id))
    }
}
