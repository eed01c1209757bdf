/*
 * Handles two toolbar clicks on the pattern-fill screen, chosen by variant. Variant 0 undoes the
 * last stroke: it removes the newest undo bitmap, clears the canvas and repaints each remaining
 * bitmap in order. Any other variant renders the bottom bar to a bitmap, writes it as a
 * timestamped PNG in the cache's images folder and gets a content URI through FileProvider. It
 * then clears the title text and opens a share chooser, reporting a failure at any step with a
 * toast.
 */
package app.patternfill.handlers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap

import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity

import app.api.SoundManager

import java.io.File
import java.io.FileOutputStream

class PatternFillShareListener(
    private val activity: PatternFillActivity,
    private val variant: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val host = activity

        when (variant) {

            0 -> {
                SoundManager.playClickSound()


                val patternView = host.binding.patternView

                // With an empty history the click only plays the sound. Otherwise the canvas is
                // rebuilt from the layers that remain: with three stored bitmaps, the third is
                // dropped, the canvas is cleared and the first two are drawn back.
                if (!patternView.undoHistory.isEmpty()) {

                    patternView.undoHistory.removeLast()

                    patternView.bitmapCanvas?.drawColor(
                        Color.TRANSPARENT,
                        PorterDuff.Mode.CLEAR
                    )

                    patternView.undoHistory.forEach {
                        patternView.bitmapCanvas?.drawBitmap(
                            it,
                            0f,
                            0f,
                            patternView.bitmapPaint
                        )
                    }

                    patternView.invalidate()
                }
            }

            else -> {
                SoundManager.playClickSound()

                var imageUri: Uri? = null
                val bitmap = host.binding.bottomBar.drawToBitmap(Bitmap.Config.ARGB_8888)

                val dirPath = File(host.cacheDir, "images")

                try {

                    dirPath.mkdirs()

                    // The millisecond timestamp names each file, so repeated shares add new files
                    // rather than overwrite one.
                    val file = File(
                        dirPath,
                        System.currentTimeMillis().toString() + ".png"
                    )

                    val fileOutputStream = FileOutputStream(file)

                    try {
                        // PNG is lossless, so the quality value 90 does not change the output.
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            90,
                            fileOutputStream
                        )

                        fileOutputStream.flush()
                    } finally {
                        fileOutputStream.close()
                    }

                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws and imageUri stays null.
                    imageUri = FileProvider.getUriForFile(
                        host,
                        "com.torvatix.fileprovider",
                        file
                    )

                } catch (ex: Exception) {
                    Toast.makeText(host, "" + ex.message, Toast.LENGTH_LONG).show()
                }

                // Runs whether or not the file was written.
                host.binding.titleText.text = ""


                if (imageUri != null) {

                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "image/*"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                    // The read grant lets the receiving app open the content URI; NEW_TASK is
                    // added alongside it.
                    shareIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    )

                    try {
                        host.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                "Share Image"
                            )
                        )
                    } catch (ex: Exception) {
                        Toast.makeText(
                            host.applicationContext,
                            ex.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                } else {
                    Toast.makeText(
                        host.applicationContext,
                        "Something Went Wrong",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
