/*
 * Horizontal LinearLayoutManager that shrinks children by their distance from the center. After
 * each layout pass and each horizontal scroll, updateChildScale scales every visible child and
 * shifts it inward to close gaps left by shrinking. Children near the center are also marked
 * activated.
 */
package com.torvatix.classes.recyclerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvatix.R
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class ProminentLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    private val spreadFactor = 1.7f
    private val shrinkFactor = 0.5f
    private val activationDistance = context.resources.getDimensionPixelSize(R.dimen.activation_distance)

    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int {
        // Range is width / (1 - 0.5), twice the width; for width 1000 it reports 2000.
        return (width / (1 - shrinkFactor)).roundToInt()
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        updateChildScale()
    }

    private fun updateChildScale() {
        // Scale falls linearly from 1 at the center to 0.5 at 1.7 times the half-width and stays
        // there. Example: width 1000, so d1 is 850. A child centered at 925 is 425 away, giving d
        // 0.5 and s 0.75.
        val center = width / 2f
        val d1 = spreadFactor * center

        var lastDiff = 0f
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val childCenter = (child.left + child.right) / 2f
            val distance = abs(childCenter - center)

            child.isActivated = distance < activationDistance

            val d = min(1f, distance / d1)
            val s = 1f - shrinkFactor * d

            child.scaleX = s
            child.scaleY = s

            val myLastDiff = lastDiff
            val sign = if (childCenter > center) {
                -1
            } else {
                1
            }
            // A child 200 wide at s 0.75 right of center gives -25; this pulls it left by half its
            // lost width.
            val scaleWidth = (1 - s) * (sign * child.width) / 2f
            lastDiff = scaleWidth

            child.translationX = myLastDiff + scaleWidth

            // A positive shift (left of center) pushes the previous child by twice that amount. A
            // negative shift is doubled and carried into the next child's translation. A zero
            // shift clears the carry.
            if (lastDiff > 0 && i >= 1) {
                val previousChild = getChildAt(i - 1)!!
                previousChild.translationX = previousChild.translationX + 2 * lastDiff
                lastDiff = 0f
            } else if (lastDiff < 0) {
                lastDiff *= 2
            } else {
                lastDiff = 0f
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        // Always true unless orientation is changed after construction.
        if (orientation == HORIZONTAL) {
            updateChildScale()
        }
        return scrolled
    }
}
