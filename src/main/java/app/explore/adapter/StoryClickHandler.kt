/*
 * Routes a story click by kind. Kind 0 opens the player and passes the adapter's selectable flag.
 * Kind 1 forwards the story to the adapter's optional callback and does nothing when that callback
 * is null. Any other kind opens the player without the flag.
 */
package app.explore.adapter

import app.fenvilix.StoryLauncher
import com.torvatix.model.Story

class StoryClickHandler(private val adapter: StoryListAdapter, private val kind : Int) : (Story) -> Unit {
    override fun invoke(story: Story) {
        when (kind) {
            0 -> {
                val played = adapter.isSelectable
                StoryLauncher.openPlayer(adapter.activity, story, played)
            }
            1 -> {
                adapter.onStoryClick?.invoke(story)
            }
            else -> {
                StoryLauncher.openPlayer(adapter.activity, story)
            }
        }
    }
}
