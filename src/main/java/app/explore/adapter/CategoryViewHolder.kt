/*
 * Holds one category row of the explore list: a title and a nested RecyclerView, both taken from
 * the binding.
 */
package app.explore.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlayerControlsBinding

class CategoryViewHolder(val adapter: ExploreAdapter, binding: PlayerControlsBinding) : RecyclerView.ViewHolder(binding.root) {
    val titleView: TextView = binding.titleView
    val recyclerView: RecyclerView = binding.recyclerView

    fun setContentVisible(visible: Boolean) {
        itemView.visibility = if (visible) View.VISIBLE else View.GONE
        // Visibility and height are set together on every call because holders are recycled, so a
        // row hidden for one category must be fully restored when reused for another.
        itemView.layoutParams.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    }
}
