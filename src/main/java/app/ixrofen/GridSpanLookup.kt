package app.ixrofen

import androidx.recyclerview.widget.GridLayoutManager
import com.torvatix.ui.ixrofen.IxroFenFragment

/** The audio-story grid: story cards take one of the two columns, the header and label rows both. */
class GridSpanLookup(private val fragment: IxroFenFragment, private val kind: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter.getItemViewType(position) == 1) 1 else 2
}
