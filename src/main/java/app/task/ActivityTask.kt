/*
 * Renders the glowing pen canvas into a bitmap, writes it to a file in the cache and hands a
 * content URI to the system share chooser. Any exception along the way is printed and the share
 * does not happen.
 */
package app.task

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPenActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Kind 1: shares the glowing pen picture (the canvas with its "Created By" title) as a PNG from
 * cache/images through the app's FileProvider.
 */
class ActivityTask(val activity: Any, val kind: Int) : Runnable {
    override fun run() {
        val pen = activity as GlowingPenActivity
        try {
            val bitmap = pen.binding.canvasPanel.drawToBitmap(Bitmap.Config.ARGB_8888)
            val dir = File(pen.cacheDir, "images")
            dir.mkdirs()
            // The file name never changes, so each share overwrites the previous picture.
            val file = File(dir, "shared_glowing.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The authority has to match the app's declared provider, and the file has to sit in a
            // path that provider exposes, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(pen, "com.torvatix.fileprovider", file)
            // The read grant lets the receiving app open the URI without holding its own
            // permission.
            val intent = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            pen.startActivity(Intent.createChooser(intent, "Share"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
