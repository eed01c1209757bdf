package app.colorfill

import android.graphics.Bitmap
import app.dispatch.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapLoader(private val context: DrawingItemViewHolder, private val binding: app.binding.ItemDrawingCard, private val bitmap: Bitmap) {

    // Processes the bitmap off the main thread, then hands the result back on the main thread
    suspend fun loadBitmap() {
        // Runs on the caller's dispatcher; only the display step moves to Main, as views need the
        // main thread.
        val bitmap = AppUtils.binarizeBitmap(bitmap)
        withContext(Dispatchers.Main) {
            context.showBitmap(binding, bitmap)
        }
    }

}
