/*
 * Decides whether cached story details can be reused. It reads the cache file keyed by story id
 * and posts it as Success when its fileName matches the story's. If there is no cache, or the
 * names differ, it fetches from the server through the view model.
 */
package app.ixrofen

import app.api.CacheFile
import app.api.DataCache
import com.torvatix.model.Resource
import com.torvatix.model.Story

internal class StoryFileLoader(
        private val story: Story?,
        private val viewModel: IxroFenViewModel
) {
    suspend operator fun invoke() {
        // A story with id 42 and no fileName gets "42", so the match check below compares real
        // values.
        if (story?.fileName == null && story != null) {
            story.fileName = story.id.toString()
        }

        val json = DataCache.readJsonFile(
                CacheFile.StoryDetailsFile.fileName + story?.id + ".txt"
        )

        if (json == null) {
            viewModel.fetchStoryDetails(story)
        } else {
            val storyDetail = viewModel.gson.fromJson(json, Story::class.java)
            // This holds after a fetch because StoryFileSaver copies the requested story's
            // fileName onto the details it caches.
            if (storyDetail.fileName == story?.fileName) {
                viewModel.postResource(Resource.Success(storyDetail))
            } else {
                viewModel.fetchStoryDetails(story)
            }
        }
    }
}
