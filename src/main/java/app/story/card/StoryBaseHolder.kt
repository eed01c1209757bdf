package app.story.card

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.api.AppPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.torvatix.model.Story

/**
 * A story card of the story lists (explore, search, audio stories). [bind] shows a story; a
 * highlighted card (the one playing) gets a thick border.
 */
abstract class StoryBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(story: Story, highlighted: Boolean)

    /** The story's picture: its card image, else its cover. */
    protected fun loadImage(view: ImageView, story: Story) {
        Glide.with(view).load(story.imageUrl ?: story.coverImageUrl)
            .transition(DrawableTransitionOptions.withCrossFade()).into(view)
    }

    /** A story with isFree "yes" is for subscribers: its lock shows to the others. */
    protected fun isLocked(story: Story): Boolean = story.isFree == "yes" && !AppPrefs.isSubscribed()
}
