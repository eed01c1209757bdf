package app.patternfill.handlers

import android.graphics.Bitmap
import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity

/** Shows the binarized line drawing over the painting canvas (main thread). */
fun processBitmap(patternBitmap: Bitmap, activity: PatternFillActivity) {
    activity.binding.previewImage.setImageBitmap(patternBitmap)
}
