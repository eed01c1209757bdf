/*
 * RecyclerView adapter that shows the stories array followed by one footer row. getItemViewType
 * maps each story's contentTypeStr to a view type, onCreateViewHolder builds the matching binding
 * and holder with a StoryActionCallback of the right kind, and onBindViewHolder fills the row.
 * Callers that replace stories must notify the adapter themselves, as the observers do.
 */
package app.search.ui

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.ContentType
import app.binding.ItemCardBinding
import app.story.card.DetailedStoryHolder
import app.story.card.FramedStoryHolder
import app.story.card.SimpleStoryHolder
import app.story.card.StoryBaseHolder
import app.views.StoryBindingView
import app.worker.RawDynamicRhymesViewBinding
import com.torvatix.model.Story

class StoryListAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The array is replaced as a whole and never changed in place here.
     */
    var stories: Array<Story> = emptyArray()

    /**
     * Type 0 is the default framed card, so these three values must stay distinct from 0 and from
     * each other.
     */
    val audioViewType = 1
    val rhymesViewType = 2
    val footerViewType = 3

    /**
     * The extra row is the footer, so an empty array still shows one row.
     */
    override fun getItemCount(): Int = stories.size + 1

    override fun getItemViewType(position: Int): Int {
        // For example, with 3 stories, positions 0 to 2 are stories and position 3 is the footer.
        return if (position == stories.size) {
            footerViewType
        } else {
            // A content type key that is not listed falls back to type 0.
            when (stories[position].contentTypeStr) {
                ContentType.Story.key -> 0
                ContentType.IxroFen.key -> audioViewType
                ContentType.Rhymes.key -> rhymesViewType
                else -> 0 // Default to the standard view
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StoryBaseHolder -> holder.bind(stories[position], false)
            is SearchFooterHolder -> {
                // isFullSpan stretches the footer across every column of a staggered grid. With
                // any other layout manager the cast throws, the exception is ignored, and the
                // footer keeps its default params.
                try {
                    val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    layoutParams.isFullSpan = true
                } catch (ignored: Exception) {
                }

                // With no stories the footer is the only row, so it shows a centered not-found
                // message in place of the heading.
                val isZero = holder.adapter.stories.size == 0
                val titleTextView: TextView = holder.title

                if (isZero) {
                    titleTextView.gravity = Gravity.CENTER
                    titleTextView.text = "No Books\nFound !!!"
                } else {
                    titleTextView.gravity = Gravity.START
                    titleTextView.text = "STORIES \nIN OUR \nCULTURE"
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each view type is paired with its own binding, holder and callback kind, so these
        // branches must match getItemViewType.
        return when (viewType) {
            rhymesViewType -> {
                val binding = RawDynamicRhymesViewBinding.inflate(inflater, parent)
                SimpleStoryHolder(binding, StoryActionCallback(0, this), null)
            }
            audioViewType -> {
                val binding = ItemCardBinding.inflateCardItem(inflater, parent)
                DetailedStoryHolder(binding, StoryActionCallback(1, this), null, true, false)
            }
            footerViewType -> {
                val binding = StoryBindingView.inflate(inflater, parent)
                SearchFooterHolder(this, binding)
            }
            else -> {
                val binding = ItemCardBinding.inflateFrameItem(inflater, parent)
                FramedStoryHolder(binding, StoryActionCallback(2, this), null, false, false)
            }
        }
    }
}
