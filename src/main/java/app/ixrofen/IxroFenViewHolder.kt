package app.ixrofen

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row with nothing to bind (the lists' footers). */
class IxroFenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
