/*
 * Shows a fixed array of stories in one of three card layouts, chosen by type at construction.
 * Type 0 gives the detailed card, 1 gives the banner from ItemCardBinding2, and any other value
 * gives the framed compact card. The same type picks the holder in onCreateViewHolder and the cast
 * in onBindViewHolder, so the two always agree. Each holder gets a callback that redraws the row
 * of the story it reports.
 */
package app.ixrofen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import app.binding.ItemCardBinding2
import app.story.card.BasicStoryHolder as BannerStoryHolder
import app.story.card.DetailedStoryHolder as CardStoryHolder
import app.story.card.FramedStoryHolder as CompactStoryHolder
import com.torvatix.model.Story

internal class StoryCardAdapter(val activity: FragmentActivity, private val stories: Array<Story>, private val type: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return stories.size
    }

    /**
     * The view type argument is ignored because every row shares the layout fixed by type.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when(type){
            0 -> {
                // indexOf matches by equals and returns the first hit, so if a story appears twice
                // only its first row is redrawn.
                return CardStoryHolder(ItemCardBinding.inflateCardItem(LayoutInflater.from(group.context), group), { story: Story -> notifyItemChanged(stories.indexOf(story)) }, null, true, false)
            }
            1 -> {
                return BannerStoryHolder(ItemCardBinding2.inflate(activity.layoutInflater, group, false), { story: Story -> notifyItemChanged(stories.indexOf(story)) })
            }
            else -> {
                return CompactStoryHolder(ItemCardBinding.inflateFrameItem(LayoutInflater.from(group.context), group), { story: Story -> notifyItemChanged(stories.indexOf(story)) }, null, false, false)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(type){
            0 -> (viewHolder as CardStoryHolder).bind(stories[position], false)
            1 -> (viewHolder as BannerStoryHolder).bind(stories[position], false)
            else -> (viewHolder as CompactStoryHolder).bind(stories[position], false)
        }

    }

}
