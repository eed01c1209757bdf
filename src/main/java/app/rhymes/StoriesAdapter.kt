package app.rhymes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.fenvilix.openRhymesPlayer
import com.bumptech.glide.Glide
import com.torvatix.R
import com.torvatix.model.Story

/**
 * The rhymes grid: one card (picture and name) per rhyme in [stories]. A tap goes to [onClick],
 * or, without one, opens the rhyme in the rhymes player (the paywall applies there). [offline]
 * lists downloaded rhymes (the offline-downloads tab), which open in offline mode.
 */
class StoriesAdapter(
    val activity: FragmentActivity,
    val offline: Boolean,
    val onClick: ((Story) -> Unit)?
) : RecyclerView.Adapter<StoriesAdapter.RhymeHolder>() {

    var stories: Array<Story> = arrayOf()
    /** Set by the offline downloads' edit toggle; in edit mode a tap goes to onClick (delete). */
    var showDownloads = false
    var showProgress = false

    class RhymeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img)
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RhymeHolder =
        RhymeHolder(LayoutInflater.from(parent.context).inflate(R.layout.raw_dynamic_rhymes_view, parent, false))

    override fun onBindViewHolder(holder: RhymeHolder, position: Int) {
        val story = stories[position]
        holder.title.text = story.name
        Glide.with(holder.image).load(story.coverImageUrl ?: story.imageUrl).into(holder.image)
        holder.itemView.setOnClickListener {
            onClick?.takeIf { !showDownloads || showProgress }?.invoke(story) ?: openRhymesPlayer(activity, story, offlineDownloads = offline)
        }
    }

    override fun getItemCount(): Int = stories.size
}
