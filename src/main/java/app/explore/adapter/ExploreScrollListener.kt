/*
 * Drives the Explore header's look from the list's first visible item rather than from the scroll
 * offsets it is given. While item 0 is on screen, the white header tint and the background overlay
 * fade by how far that item has left the top; past it, both hold their end values and the two
 * action buttons are selected.
 */
package app.explore.adapter

import android.graphics.Color
import android.view.View
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvatix.ui.explore.ExploreFragment

/**
 * Fades the Explore header in and the overlay out while the first list item
 * scrolls away; once it is gone the header buttons switch to their selected state.
 */
internal class ExploreScrollListener(
    private val fragment: ExploreFragment,
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val rv = fragment.binding.recyclerView
        val layoutManager = rv.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        if (firstVisiblePosition == 0) {
            fragment.binding.actionButton.isSelected = false
            fragment.binding.secondaryActionButton.isSelected = false
            val view = layoutManager.findViewByPosition(firstVisiblePosition)
            view?.let {
                // Example: item 0 is 400 px tall with top at -100, giving fraction 0.25, header
                // alpha 0.2 (51 of 255) and overlay alpha 0.75; at top -400 they reach 0.8 (204)
                // and 0.
                val scrollY = -it.top
                val headerHeight = it.height
                val fraction = scrollY.toFloat() / headerHeight.toFloat()
                val alpha = MathUtils.clamp(fraction * 0.8f, 0f, 0.8f)
                val alphaInt = (alpha * 255).toInt()
                val color = Color.argb(alphaInt, 255, 255, 255)
                fragment.binding.headerLayout.setBackgroundColor(color)
                val overlayAlpha = 1f - MathUtils.clamp(fraction, 0f, 1f)
                fragment.binding.backgroundView.alpha = overlayAlpha
            }
        } else {
            fragment.binding.actionButton.isSelected = true
            fragment.binding.secondaryActionButton.isSelected = true
            // These match the values the fading branch reaches at full scroll, so leaving item 0
            // causes no visible jump.
            fragment.binding.backgroundView.alpha = 0f
            // White at 80% opacity
            fragment.binding.headerLayout.setBackgroundColor(
                0xCCFFFFFF.toInt()
            )
        }

    }
}
