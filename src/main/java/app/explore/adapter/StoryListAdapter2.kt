/*
 * Shows a list of stories followed by one footer row. Each story row shows the story's name and
 * image, and a click opens the languages screen with a LOAD_LANGUAGE_ID override carrying the
 * story id as a string. The footer is created as an IxroFenViewHolder and is never bound.
 */
package app.explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ixrofen.IxroFenViewHolder
import app.databinding.PlayerControlsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.card.MaterialCardView
import com.torvatix.model.Story
import com.torvatix.ui.activities.moreapps.MoreAppsActivity
import com.torvatix.ui.activities.moreapps.ScreenOverride
import com.torvatix.ui.activities.moreapps.ScreenOverrideTypes

class StoryListAdapter2(val activity: FragmentActivity, val stories: Array<Story>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Story rows use type 0; onCreateViewHolder treats any type other than 0 as the footer.
     */
    val footerViewType = 1

    override fun getItemCount(): Int {
        // The extra row is the footer, so an empty story array still shows one row.
        return stories.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The footer sits right after the last story: with 4 stories, positions 0 to 3 are
            // stories and 4 is the footer.
            stories.size -> footerViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextImageViewHolder) {
            // Only type-0 rows become TextImageViewHolder, so the position here is always below
            // stories.size.
            val story = stories[position]
            holder.titleView.text = story.name
            holder.imageView.let {
                Glide.with(it).load(story.imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(it)
            }
            // The listener is replaced on each bind, so a recycled holder opens the story it
            // currently shows.
            app.api.AppPrefs.setOnClick(holder.itemView) {
                MoreAppsActivity.openScreen(
                    holder.adapter.activity,
                    MoreAppsActivity.SCREEN_LANGUAGES,
                    ScreenOverride(ScreenOverrideTypes.LOAD_LANGUAGE_ID, story.id.toString())
                )
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(2131558474, parent, false)
            // missingId follows the lookup in progress: the card, then the image, then the title,
            // so the exception names the first child not found.
            var missingId = 2131362056
            if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131362056) != null) {
                missingId = 2131362363
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362363)
                if (imageView != null) {
                    val layout = view as ConstraintLayout
                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362818)
                    if (titleView != null) {
                        // The layout root must be a ConstraintLayout for the cast above, or
                        // creation throws.
                        return TextImageViewHolder(this, PlayerControlsBinding(layout, imageView, titleView, 25))
                    }
                    missingId = 2131362818
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            val padding = LayoutInflater.from(parent.context).inflate(2131558518, parent, false)
                ?: throw NullPointerException("rootView")
            // The footer layout's root must be a ConstraintLayout, or the cast throws.
            return IxroFenViewHolder(padding as ConstraintLayout)
        }
    }
}
