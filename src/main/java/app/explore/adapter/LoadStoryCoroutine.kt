/*
 * Hands a loaded story to the player activity's view model as Resource.Success.
 */
package app.explore.adapter

import com.torvatix.model.Resource
import com.torvatix.model.Story
import com.torvatix.ui.explore.PlayerActivity

suspend fun loadStoryCoroutine(activity: PlayerActivity, story: Story) {
    activity.viewModel.postResource(Resource.Success(story))
}
