/*
 * RecyclerView adapter that shows stories as framed grid cards or basic list rows, with an
 * optional text footer after the last story. Item count and view type work together: the footer
 * sits at the position equal to the list size, and that slot exists only when hasFooter is true.
 * Each holder it creates receives StoryClickHandler instances, and their kind decides how a tap is
 * handled.
 */
package app.explore.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import app.binding.ItemCardBinding2
import app.views.StoryBindingView
import app.story.card.BasicStoryHolder
import app.story.card.FramedStoryHolder
import com.torvatix.R
import com.torvatix.model.Story

class StoryListAdapter(val activity: FragmentActivity,
                                  val mList: Array<Story>,
                                  val isGrid: Boolean,
                                  val hasFooter: Boolean = false,
                                  val onStoryClick: ((Story) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by the kind-0 click handler when a click happens and passed on to the player launcher.
     */
    var isSelectable: Boolean = false
    /**
     * Passed to framed holders when they are created and again on each bind.
     */
    var isHighlighted: Boolean = false

    // Item count includes the footer when present
    override fun getItemCount(): Int {
        // For example, five stories with a footer give six items, and the sixth item, at position
        // 5, is the footer.
        return if (hasFooter) mList.size + 1 else mList.size
    }

    // View type based on position
    override fun getItemViewType(position: Int): Int {
        // A position equal to the list size can only occur when hasFooter adds the extra slot.
        return if (position == mList.size) {
            VIEW_TYPE_TEXT // Last item is the Text
        } else {
            VIEW_TYPE_ITEM // All other items are Stories
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                // Check if Grid or List
                if (isGrid) {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding = ItemCardBinding.inflateFrameItem(inflater, parent)
                    // Grid cards receive a kind-0 and a kind-1 handler; list rows receive only a
                    // kind-2 handler.
                    FramedStoryHolder(binding, StoryClickHandler(this,0) , StoryClickHandler(this,1), false, isHighlighted = isHighlighted)
                } else {
                    val inflater = LayoutInflater.from(parent.context)
                    val view = inflater.inflate(R.layout.item_card_2, parent, false)
                    val binding = ItemCardBinding2.bind(view)
                    BasicStoryHolder(binding, StoryClickHandler(this,2))
                }
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = StoryBindingView.inflate(inflater, parent)
                TextItemViewHolder(this, binding)
            }
        }
    }

    // Bind data
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BasicStoryHolder -> {
                // It is a story item
                val story = mList[position]
                holder.bind(story, false)
            }
            is FramedStoryHolder -> {
                val story = mList[position]
                holder.bind(story, isHighlighted)
            }
            is TextItemViewHolder -> {
                // It is the footer text
                val adapter = holder.adapter
                // Reads the story count through the holder's adapter reference. An empty list
                // shows a centred empty message in place of the heading.
                val itemCount = adapter.mList.size
                val title = holder.titleView
                with(title) {
                    if (itemCount == 0) {
                        gravity = Gravity.CENTER
                        text = "No Books\nFound !!!"
                    } else {
                        gravity = Gravity.START
                        text = "STORIES \nIN OUR \nCULTURE"
                    }
                }
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_TEXT = 2
    }
}
