/*
 * Binarizes the source bitmap on the caller's dispatcher, then switches to the main thread to hand
 * the result and the activity to processBitmap.
 */
package app.patternfill.handlers

import android.graphics.Bitmap

import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.dispatch.AppUtils

suspend fun loadPatternFill(srcBitmap: Bitmap, activity: PatternFillActivity) {

    val patternBitmap = AppUtils.binarizeBitmap(srcBitmap)

    withContext(Dispatchers.Main) {
        processBitmap(patternBitmap, activity)
    }
}
