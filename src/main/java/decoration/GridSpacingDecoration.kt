/*
 * Spaces grid cells evenly.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even [spacing] (px) around every grid cell. */
class GridSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each side gets half, so neighbours sit spacing apart; integer halving makes 9 give 4 per
        // side.
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }
}
