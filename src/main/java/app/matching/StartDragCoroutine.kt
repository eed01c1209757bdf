package app.matching

import android.content.ClipData
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun startDrag(fragment: MatchingImageFragment, it: View, event: MotionEvent) {
    val imageView = it as ImageView
    val shintei = imageView.drawToBitmap(Bitmap.Config.ARGB_8888)
    withContext(Dispatchers.IO) {
        shadowBlur(shintei, imageView)
    }

    // Prepare data for drag event
    val data = ClipData.newPlainText("", "")
    val location = IntArray(2)
    it.getLocationOnScreen(location)
    // This is the touch offset inside the view. For example, rawX 250 with the view's left edge at
    // 200 gives touchX 50.
    val touchX = (event.rawX - location[0]).toInt()
    val touchY = (event.rawY - location[1]).toInt()

    // Create drag shadow
    val shadowBuilder = TouchShadowBuilder(
        view = it,
        touchX = touchX,
        touchY = touchY
    )

    try {
        // The view is hidden only if startDragAndDrop reports that the drag started. Otherwise, or on
        // an exception, it stays visible.
        if (it.startDragAndDrop(data, shadowBuilder, it, View.DRAG_FLAG_OPAQUE)) {
            it.visibility = View.INVISIBLE // Hide original view
        }
    } catch (e: Exception) {
        it.visibility = View.VISIBLE // Show original view on error
    }
}
