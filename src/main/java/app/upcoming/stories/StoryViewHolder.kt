/*
 * Takes the five views of an upcoming story row out of its binding once, so the adapter can fill
 * them on each bind without going through the binding again.
 */
package app.upcoming.stories

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHorizontalUpComingStoryBinding

/** One upcoming story row: date (month, day), title, description and cover. */
class StoryViewHolder(binding: ItemHorizontalUpComingStoryBinding) : RecyclerView.ViewHolder(binding.root) {
    val month: TextView = binding.txtMonth
    val day: TextView = binding.txtDay
    val title: TextView = binding.txtTitle
    val description: TextView = binding.txtDescription
    val image: ImageView = binding.imgStory
}
