/*
 * Renders the tap-fill screen's top frame to a PNG in the app cache and offers it through a share
 * chooser; any failure along the way is only printed.
 */
package tasks

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Kind 3: shares the tap-fill picture (the drawing frame with its "Created By" title) as a PNG
 * from cache/images through the app's FileProvider.
 */
class ActivityRunnable(val activity: Any, val kind: Int) : Runnable {
    override fun run() {
        val paint = activity as PaintActivity
        try {
            val bitmap = paint.binding.topFrame.drawToBitmap(Bitmap.Config.ARGB_8888)
            val dir = File(paint.cacheDir, "images")
            dir.mkdirs()
            // Each share overwrites the same file, and mkdirs simply returns false when the folder
            // already exists.
            val file = File(dir, "shared_drawing.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val uri = FileProvider.getUriForFile(paint, "com.torvatix.fileprovider", file)
            // The read-grant flag lets the receiving app open the content URI.
            val intent = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            paint.startActivity(Intent.createChooser(intent, "Share"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
