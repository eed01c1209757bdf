package app.ixrofen

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The audio-story grid's header row (a plain view). */
internal class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)
