package util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * The alphabet screen's touch layer on [root]: a tap makes the screen shine briefly (a quick
 * fade), and a long press leaves (runs [onExit]).
 */
@SuppressLint("ClickableViewAccessibility")
class TapShineFilter(val activity: Activity, val root: View, val onExit: () -> Unit) {
    private val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            root.animate().alpha(0.8f).setDuration(80).withEndAction { root.animate().alpha(1f).setDuration(80).start() }.start()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            onExit()
        }
    })

    init {
        root.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }
}
