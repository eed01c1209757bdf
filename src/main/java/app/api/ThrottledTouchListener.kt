/*
 * Passes only ACTION_DOWN events to the action and drops any down that comes within 500 ms of the
 * last accepted one.
 */
package app.api

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.matching.TouchListener

class ThrottledTouchListener(private val action: TouchListener) : View.OnTouchListener {

    private val intervalMillis = 500
    private var lastTouchTime: Long = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // Throttle
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A dropped down returns false, and every other event returns true. For example, downs
            // at 1000, 1300 and 1600 ms run the action at 1000 and 1600; 1300 is dropped because
            // 300 is less than 500.
            if (SystemClock.elapsedRealtime() - lastTouchTime < intervalMillis) return false
            lastTouchTime = SystemClock.elapsedRealtime()
            action.invoke(v, event)
        }
        return true
    }
}
