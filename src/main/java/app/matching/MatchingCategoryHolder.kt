package app.matching

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MatchingItemBinding

/** A category cell of [MatchingCategoryAdapter]: the thumbnail and the card that takes the tap. */
class MatchingCategoryHolder(val adapter: MatchingCategoryAdapter, binding: MatchingItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val thumbImage: ImageView = binding.catImage
    val clickTarget: FrameLayout = binding.cardImage
}
