package app.games.selection

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Touch listener that intercepts every touch event of the recycler view it is
 * added to and then ignores it, so the recycler does not react to touches.
 *
 * All kinds share the same behavior.
 */
class AlwaysConsumeTouchListener(val kind: Int) : RecyclerView.OnItemTouchListener {

    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onInterceptTouchEvent(
        recyclerView: RecyclerView,
        motionEvent: MotionEvent
    ): Boolean {
        // Claiming every event before the recycler handles it stops touch scrolling and clicks.
        // The kind value does not change this.
        return true
    }

}
