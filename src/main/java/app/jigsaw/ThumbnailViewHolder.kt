/*
 * Keeps the image and card views of one inflated ImageCardBinding, together with its
 * JigsawThumbnailAdapter, for that adapter's bind code to reach.
 */
package app.jigsaw

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import com.google.android.material.card.MaterialCardView

/** A picture cell of [JigsawThumbnailAdapter]. */
class ThumbnailViewHolder(val adapter: JigsawThumbnailAdapter, binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {
    val imageView: ImageView = binding.imageView
    val cardView: MaterialCardView = binding.cardView
}
