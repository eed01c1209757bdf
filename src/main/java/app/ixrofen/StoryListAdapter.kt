/*
 * Lists stories with an optional header row on top and always one label row at the end.
 * getItemViewType maps positions to 0 for the header, 1 for a story card and 2 for the label.
 * getItemCount and onBindViewHolder apply the same offset of one when showHeader is set. stories
 * is replaced from outside, and the adapter does not notify itself when that happens.
 */
package app.ixrofen

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import app.binding.LabelCardBinding
import app.story.card.DetailedStoryHolder
import com.torvatix.R
import com.torvatix.model.Story

internal class StoryListAdapter(
    internal val fragmentManager: FragmentActivity,
    private val showHeader: Boolean,
    internal val clickHandler: ((Story) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when a card holder is created, so holders that already exist keep the old value.
     */
    internal var highlightEnabled = false
    /**
     * Read on every bind, so a change shows on the next rebind.
     */
    internal var highlighted = false

    internal var stories: Array<Story> = arrayOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                HeaderHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.audio_story_top_view,
                        parent,
                        false
                    )
                )
            }
            1 -> {
                DetailedStoryHolder(
                    ItemCardBinding.inflateCardItem(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    // A tap opens the story and redraws its card.
                    { story: Story -> clickHandler?.invoke(story); notifyItemChanged(stories.indexOf(story) + if (showHeader) 1 else 0) },
                    null,
                    showLabel = false,
                    highlightEnabled = highlightEnabled
                )
            }
            else -> {
                LabelHolder(
                    this,
                    LabelCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * With a header and 3 stories, row 0 is the header, rows 1 to 3 are cards and row 4 is the
     * label, for a count of 5. Without a header the label is row 3. With an empty list and a
     * header, row 1 is the label.
     */
    override fun getItemViewType(position: Int): Int {
        return (if (showHeader) {
            when (position) {
                0 -> 0
                stories.size + 1 -> 2
                else -> 1
            }
        } else {
            when (position) {
                stories.size -> 2
                else -> 1
            }
        })
    }

    /**
     * HeaderHolder is not bound here, so the header shows only what its layout holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetailedStoryHolder -> {
                when {
                    // position - 1 never goes negative because row 0 is the header, which is not a
                    // DetailedStoryHolder.
                    showHeader -> holder.bind(stories[position - 1], highlighted)
                    else -> holder.bind(stories[position], highlighted)
                }
            }
            is LabelHolder -> {
                val label = holder.textView
                // The label reads the list through the adapter it was given, so an empty list
                // turns the only body row into a centred notice.
                if (holder.adapter.stories.isEmpty()) {
                    label.gravity = Gravity.CENTER
                    label.text = "No Books\nFound !!!"
                } else {
                    label.gravity = Gravity.START
                    label.text = "Audio tales enchant young minds."
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (showHeader) {
            stories.size + 2
        } else {
            stories.size + 1
        }
    }
}
