package app.games.selection

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import t2.I_2

/**
 * Touch listener that intercepts every touch event of the recycler view it is
 * added to and then ignores it, so the recycler does not react to touches.
 *
 * All kinds share the same behavior.
 */
class AlwaysConsumeTouchListener(val kind: Int) : I_2 {

    override fun a(event: MotionEvent) {}

    override fun b(
        recyclerView: RecyclerView,
        motionEvent: MotionEvent
    ): Boolean {
        // Claiming every event before the recycler handles it stops touch scrolling and clicks.
        // The kind value does not change this.
        return true
    }

}
