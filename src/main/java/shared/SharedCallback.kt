package shared

import com.torvatix.model.UndoEvent
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity
import com.torvatix.ui.activities.colorfill.tapfill.draws.ColoringView

/**
 * The tap-fill screen's fill listener (kind 23): before each fill, the colour that was under the
 * finger goes on the screen's undo stack (undone by ClickDispatcher kind 10).
 */
class SharedCallback(val activity: Any, val kind: Int) : ColoringView.OnFillListener {
    override fun onFill(previousColor: Int, x: Int, y: Int) {
        (activity as PaintActivity).undoStack.push(UndoEvent(previousColor, x, y))
    }
}
