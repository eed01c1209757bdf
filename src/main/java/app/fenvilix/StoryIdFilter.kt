package app.fenvilix

import com.torvatix.model.Story

/** Checks if a story's ID matches the expected value. */
class StoryIdFilter(val storyId: Int) : (Story) -> Boolean {
    /**
     * Compares only the id; no other story field plays a part.
     */
    override fun invoke(item: Story): Boolean {
        return item.id == storyId
    }
}
