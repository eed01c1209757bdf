/*
 * Starts the banner update on an IO coroutine and marks the view model loaded without waiting, so
 * loaded is set while the update may still be running.
 */
package app.explore.adapter

import app.fenvilix.updateStoryBanner
import com.torvatix.model.Story
import com.torvatix.ui.explore.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryLaunchTask(
    private val story: Story, private val activity: PlayerActivity, private val viewModel: StoryViewModel
) {
    fun run() {


        CoroutineScope(Dispatchers.IO).launch {
            updateStoryBanner(story, activity)
        }
        viewModel.loaded = true
    }

}
