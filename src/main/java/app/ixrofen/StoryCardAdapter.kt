package app.ixrofen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.CompactCardBinding
import app.binding.ItemCardBinding2
import app.binding.ItemCardBinding3
import app.story.card.BannerStoryHolder
import app.story.card.CardStoryHolder
import app.story.card.CompactStoryHolder
import com.torvatix.model.Story

internal class StoryCardAdapter(val activity: FragmentActivity, private val stories: Array<Story>, private val type: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return stories.size
    }

    /**
     * The view type argument is ignored. The adapter-wide type picks the holder: 0 is card, 1 is
     * banner, anything else is compact.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when(type){
            0 -> {
                return CardStoryHolder(ItemCardBinding3.inflate(LayoutInflater.from(group.context), group, false), { position: Int -> notifyItemChanged(position) })
            }
            1 -> {
                return BannerStoryHolder(ItemCardBinding2.inflate(activity.layoutInflater, group, false), { position: Int -> notifyItemChanged(position) })
            }
            else -> {
                return CompactStoryHolder(CompactCardBinding.inflate(LayoutInflater.from(group.context), group, false), { position: Int -> notifyItemChanged(position) })
            }
        }
    }

    /**
     * These casts hold because both methods branch on the same type, which is fixed at
     * construction. Highlighting is always off here.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(type){
            0 -> (viewHolder as CardStoryHolder).bind(stories[position], false)
            1 -> (viewHolder as BannerStoryHolder).bind(stories[position], false)
            else -> (viewHolder as CompactStoryHolder).bind(stories[position], false)
        }

    }

}
