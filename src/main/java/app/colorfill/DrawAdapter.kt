/*
 * Shows DrawModel items in a RecyclerView by binding each one to a DrawingItemViewHolder inflated
 * from the drawing card layout; ActionHandler kind 0 replaces the items and calls
 * notifyDataSetChanged.
 */
package app.colorfill

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDrawingCard
import com.torvatix.R
import com.torvatix.model.DrawModel

class DrawAdapter(val source: String, val listener: ActionHandler): RecyclerView.Adapter<DrawingItemViewHolder>() {
    /**
     * Starts empty, so the list shows nothing until items are set.
     */
    var items: List<DrawModel> = emptyList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawingItemViewHolder =
        DrawingItemViewHolder(this, ItemDrawingCard.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_drawing_card, parent, false))
        )

    override fun onBindViewHolder(holder: DrawingItemViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size
}
