/*
 * Posts a loading state and then serves story details from the disk cache when the cached copy's
 * file name matches the story's. Otherwise it falls back to a network fetch through the view
 * model.
 */
package app.explore.adapter

import app.api.CacheFile
import app.api.DataCache
import com.torvatix.model.Resource
import com.torvatix.model.Story

class StoryDetailsLoader(
    private val viewModel: StoryViewModel,
    private val story: Story?,
    ) {

    @Suppress("unused")
    suspend fun run() {
        viewModel.postResource(
            Resource.Loading()
        )

        // Defaults the file name to the id so the cache comparison below has a value to match
        // against.
        if (story?.fileName == null) story?.fileName = "${story?.id}"

        val json = DataCache.readJsonFile(CacheFile.StoryDetailsFile.fileName + story?.id + ".txt")

        if (json != null) {
            val storyDetails: Story = viewModel.gson.fromJson(json, Story::class.java)

            if (storyDetails.fileName == story?.fileName) {
                viewModel.postResource(
                    Resource.Success(storyDetails)
                )
                return
            }
        }

        viewModel.fetchStoryDetails(story)
    }
}
