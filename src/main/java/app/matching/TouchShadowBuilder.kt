/*
 * Drag shadow the size of the dragged view, anchored where the finger touched it.
 */
package app.matching

import android.graphics.Point
import android.view.View

class TouchShadowBuilder(view: View, val touchX: Int, val touchY: Int) : View.DragShadowBuilder(view) {
    override fun onProvideShadowMetrics(size: Point, touch: Point) {
        size.set(view.width, view.height)
        touch.set(touchX, touchY)
    }
}
