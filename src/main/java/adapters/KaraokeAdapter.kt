/*
 * Shows saved takes as list rows, each with its Karaoke's name. The list lives in items, and a tap
 * on a row passes that row's Karaoke to onClick.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvatix.R
import com.torvatix.model.Karaoke

/** Rows of saved takes (my songs); a tap hands the row's Karaoke to [onClick]. */
class KaraokeAdapter(val onClick: (Any) -> Unit) :
    RecyclerView.Adapter<KaraokeAdapter.Holder>() {

    /**
     * Callers swap the whole list, but rows change only after refresh, which redraws every row. An
     * empty list shows no rows.
     */
    var items: List<Karaoke> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.songName)
    }

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.raw_my_karaoke_songs_view, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val karaoke = items[position]
        holder.name.text = karaoke.name
        // The listener is set again on every bind because holders are reused. Without this, a
        // recycled row would pass the Karaoke it showed before.
        holder.itemView.setOnClickListener { onClick(karaoke) }
    }
}
