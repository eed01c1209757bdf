/*
 * Handles clicks on the explore header cards by opening adapter.headerStory as read at click time,
 * so one handler follows later header changes. Kind 0 opens the story normally; any other kind
 * passes withDownload = true. Story and IxroFen content open the header story directly, while
 * Rhymes content opens the Story with the same id from DataCache.moreAppList instead. If that list
 * is null or holds no matching id, the Rhymes click does nothing.
 */
package app.explore.adapter

import android.view.View
import app.api.ContentType
import app.api.DataCache
import app.fenvilix.StoryLauncher
import com.torvatix.model.Story

class HeaderStoryClickHandler(val adapter: ExploreAdapter, val kind: Int) : (View) -> Unit {

    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                // Content types other than Story, IxroFen and Rhymes fall through, so the click
                // does nothing.
                when (adapter.headerStory.contentTypeStr) {
                    ContentType.Story.key -> {
                        StoryLauncher.openPlayer(adapter.activity, adapter.headerStory)
                    }
                    ContentType.IxroFen.key -> {
                        StoryLauncher.openIxroFen(adapter.activity, adapter.headerStory)
                    }
                    ContentType.Rhymes.key -> {
                        // Only Story entries of the cached list are searched, and the first one
                        // whose id matches is opened.
                        DataCache.moreAppList?.filterIsInstance<Story>()?.find { it.id == adapter.headerStory.id }?.let {
                            StoryLauncher.openRhymesPlayer(adapter.activity, it)
                        }
                    }
                }
            }
            else -> {
                when (adapter.headerStory.contentTypeStr) {
                    ContentType.Story.key -> {
                        StoryLauncher.openPlayer(adapter.activity, adapter.headerStory, withDownload = true)
                    }
                    ContentType.IxroFen.key -> {
                        StoryLauncher.openIxroFen(adapter.activity, adapter.headerStory, withDownload = true)
                    }
                    ContentType.Rhymes.key -> {
                        DataCache.moreAppList?.filterIsInstance<Story>()?.find { it.id == adapter.headerStory.id }?.let {
                            StoryLauncher.openRhymesPlayer(adapter.activity, it, withDownload = true)
                        }
                    }
                }
            }
        }
    }
}
