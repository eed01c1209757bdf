/*
 * Keeps the image and card views of one inflated ImageCardBinding, together with the owning
 * adapter, so the adapter's bind code can reach them.
 */
package app.games.selection

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import com.google.android.material.card.MaterialCardView

/** A game icon cell of [MixedItemAdapter] kind 0. */
class ImageHolder(val adapter: MixedItemAdapter, binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {
    val imageView: ImageView = binding.imageView
    val cardView: MaterialCardView = binding.cardView
}
