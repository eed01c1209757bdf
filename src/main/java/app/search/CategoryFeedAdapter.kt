package app.search

import android.app.Activity
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import app.fenvilix.openPlayer
import app.story.card.FramedStoryHolder
import com.torvatix.model.Story

/** The offline stories tab: one framed card per stored story; a tap plays the stored copy. */
class CategoryFeedAdapter(val stories: MutableList<Story>) : RecyclerView.Adapter<FramedStoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FramedStoryHolder {
        var context = parent.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        val activity = context as Activity
        return FramedStoryHolder(
            ItemCardBinding.inflateFrameItem(LayoutInflater.from(parent.context), parent),
            { story: Story -> openPlayer(activity, story, offlineDownloads = true) },
            null,
            true,
            false
        )
    }

    override fun onBindViewHolder(holder: FramedStoryHolder, position: Int) = holder.bind(stories[position], false)

    override fun getItemCount(): Int = stories.size
}
