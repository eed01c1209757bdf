/*
 * Shows upcoming stories in a RecyclerView, inflating one item binding per row. Each row gets a
 * month and day taken from the story's publish date, its name and description, and a cover loaded
 * through Glide with a colour placeholder and a cross-fade.
 */
package app.upcoming.stories

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import com.torvatix.R
import app.binding.ItemHorizontalUpComingStoryBinding
import com.torvatix.model.Story

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UpComingStoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until the fetch answers; getItemCount reads it as soon as the adapter is attached.
     */
    var stories: Array<Story> = emptyArray()

    override fun getItemCount() = stories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return StoryViewHolder(ItemHorizontalUpComingStoryBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates StoryViewHolder, so this cast holds for every bound
        // row.
        holder as StoryViewHolder
        val pair = try {
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // publishDate is parsed from its toString and must begin as yyyy-MM-dd; the day is
            // always two digits, so day 7 shows as 07.
            val date: Date = dateFormat.parse(stories[position].publishDate.toString())!!
            val month: DateFormat = SimpleDateFormat("MMM", Locale.getDefault())
            val day: DateFormat = SimpleDateFormat("dd", Locale.getDefault())
            Pair(month.format(date), day.format(date))
        } catch (ignore: Exception) { null }
        holder.month.text = pair?.first
        holder.day.text = pair?.second
        holder.title.text = stories[position].name
        holder.description.text = stories[position].description
        setImage(holder.image)
    }

    // Every upcoming story shows the same cover image
    private fun setImage(imageView: ImageView) {
        // Glide.with(imageView) ties the request to the view, and into replaces any earlier load
        // still pending on a recycled view.
        Glide.with(imageView)
            .load("https://media.example/story/170/9fd81843ad7f202f26c1a174c7357585.jpg")
            .placeholder(ColorDrawable(ContextCompat.getColor(imageView.context, R.color.placeHolder)))
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                )
            )
            .into(imageView)
    }
}
