/*
 * Registers itself as mainView's touch listener on construction and feeds every event to a
 * GestureDetector backed by ViewGestureListener. The detector's return value decides whether the
 * event is consumed.
 */
package app.api

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.gesture.ViewGestureListener

class GestureTouchListener(
    fragmentActivity: FragmentActivity,
    val mainView: View,
    val listener: PlayerControls
) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(fragmentActivity, ViewGestureListener(this, 1))

    init {
        mainView.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // This runs before the detector sees the event, so each finger lift hides the controls.
        if (event.action == MotionEvent.ACTION_UP) {
            listener.setVisible(false)
        }
        return gestureDetector.onTouchEvent(event)
    }

}
