package app.games.selection

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageItemBinding

/** A row cell of [ImageTypeAdapter]. */
class ImageViewHolder(val adapter: ImageTypeAdapter, val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)
