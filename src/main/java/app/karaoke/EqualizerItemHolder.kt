package app.karaoke

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.EffectItemBinding
import app.colorfill.MixedItemAdapter

/** An equalizer preset row of MixedItemAdapter (kind 1): its button and its name. */
class EqualizerItemHolder(
    @JvmField val adapter: MixedItemAdapter,
    binding: EffectItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    @JvmField val button: ImageButton = binding.img
    @JvmField val label: TextView = binding.text
}
