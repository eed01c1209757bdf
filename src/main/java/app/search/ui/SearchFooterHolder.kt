package app.search.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.views.StoryBindingView

/** The search lists' footer row (search_footer): its heading doubles as the "no result" message. */
class SearchFooterHolder(val adapter: StoryListAdapter, binding: StoryBindingView) : RecyclerView.ViewHolder(binding.root) {
    val title: TextView = binding.heading
}
