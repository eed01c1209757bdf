/*
 * Builds a blurred drop shadow for a bitmap and shows the result in an ImageView. An alpha mask of
 * the edge uncovered by a (1, 3) pixel offset is blurred in black onto a new ARGB bitmap. The
 * scaled original is then drawn on top, and only the final setImageBitmap hops to the main thread.
 */
package app.matching

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shadowBlur(bitmap: Bitmap, view: ImageView) {
    val height = bitmap.height
    val width = bitmap.width
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
    val matrix = Matrix()
    // Scales into a box 1 px narrower and 3 px shorter so the shifted copy still fits. For
    // example, a 100x100 bitmap is scaled by 0.97 to 97x97, centred in 99x97.
    matrix.setRectToRect(
        RectF(0.0f, 0.0f, width.toFloat(), height.toFloat()),
        RectF(0.0f, 0.0f, width - 1.0f, height - 3.0f),
        Matrix.ScaleToFit.CENTER
    )
    val translatedMatrix = Matrix(matrix)
    translatedMatrix.postTranslate(1.0f, 3.0f)
    val canvas = Canvas(result)
    val paint = Paint(1)
    canvas.drawBitmap(bitmap, matrix, paint)
    // SRC_OUT keeps the shifted copy only where the first draw left nothing, so the mask holds
    // just the uncovered strip.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    canvas.drawBitmap(bitmap, translatedMatrix, paint)
    paint.reset()
    paint.isAntiAlias = true
    // -0x1000000 is opaque black. An ALPHA_8 bitmap drawn with this paint takes that colour before
    // the 8 px blur.
    paint.color = -0x1000000
    paint.maskFilter = BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL)
    paint.isFilterBitmap = true
    val blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val blurCanvas = Canvas(blurred)
    blurCanvas.drawBitmap(result, 0.0f, 0.0f, paint)
    blurCanvas.drawBitmap(bitmap, matrix, null)
    // The mask is released once it has been drawn; the input bitmap is left alone.
    result.recycle()
    withContext(Dispatchers.Main) {
        view.setImageBitmap(blurred)
    }
}
