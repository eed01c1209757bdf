package app.ixrofen

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelCardBinding

/** The audio-story grid's last row: a line of text ("Audio tales…" or "No Books Found"). */
internal class LabelHolder(val adapter: StoryListAdapter, binding: LabelCardBinding) : RecyclerView.ViewHolder(binding.root) {
    val textView: TextView = binding.textView
}
