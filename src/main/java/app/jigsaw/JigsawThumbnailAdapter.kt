/*
 * Shows a list of image file paths as card thumbnails in a RecyclerView. Each row inflates a card
 * layout, loads its path with Glide, and wires a tap on the card to a ClickActionHandler carrying
 * the row's position. Callers replace items and must notify the adapter themselves, as
 * JigsawListClickHandler does.
 */
package app.jigsaw

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.AppPrefs
import app.binding.ImageCardBinding
import com.google.android.material.card.MaterialCardView
import app.games.selection.ClickActionHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.io.File

class JigsawThumbnailAdapter(
    val host: JigsawListClickHandler
) : RecyclerView.Adapter<ThumbnailViewHolder>() {

    /**
     * Starts empty, so no rows show until a list is assigned.
     */
    var items: List<String> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558668, parent, false)
        // missingId follows the ID being looked up, so the exception can name the missing card or
        // image view.
        var missingId = 2131362059
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362059)
        if (cardView != null) {
            missingId = 2131362394
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362394)
            if (imageView != null) {
                val binding = ImageCardBinding(view as ConstraintLayout, cardView, imageView, 3)
                return ThumbnailViewHolder(this, binding)
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onBindViewHolder(h: ThumbnailViewHolder, position: Int) {
        val adapter = h.adapter
        // The holder's adapter is this adapter, as passed in onCreateViewHolder.
        val path = adapter.items[position]
        val imageView = h.imageView

        // The file's modification time keys the cached image
        val requests = Glide.with(imageView)
        // A rewritten file gets a new modification time, so Glide loads it again instead of
        // reusing the old cached image. For a missing file, lastModified gives 0.
        requests.load(path).signature(ObjectKey(File(path).lastModified())).into(imageView)

        // The position is captured at bind time, so it stays correct only until items change.
        // Replacing the list therefore needs a full rebind.
        with(AppPrefs) { h.cardView.setOnClick(ClickActionHandler(position, 1, adapter)) }
    }
}
