/*
 * Captures the fragment's text status view as a PNG in the sharing directory under a fixed name,
 * so each call replaces the previous capture. It then runs TextStatusSharer on the main thread
 * with a flag that is true only when the write completed. Any exception from capture or setup is
 * swallowed, and nothing is shared.
 */
package app.status.viewer

import android.graphics.Bitmap
import android.widget.TextView
import app.api.DataCache
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class TextStatusSaver(private val fragment: StatusFragment) {

    suspend fun save() {
        try {
            val dir = DataCache.getSharingDir()
            val file = File(dir, "sd_status_txt.png")

            if (file.exists()) {
                file.delete()
            }

            val bitmap = fragment.binding.txtStatus.drawToBitmap(Bitmap.Config.ARGB_8888)

            var fileSavedStatus = false

            try {
                // PNG is lossless, so the quality value 90 has no effect, and use closes the
                // stream even when compress or flush throws.
                FileOutputStream(file).use { fOut ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut)
                    fOut.flush()
                }
                fileSavedStatus = true
            } catch (e: Exception) {
                fileSavedStatus = false
            }

            withContext(Dispatchers.Main) { TextStatusSharer(fileSavedStatus, fragment, file).share() }

        } catch (e: Exception) {

        }
    }

}
