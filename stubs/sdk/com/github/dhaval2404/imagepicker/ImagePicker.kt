// Stand-in for com.github.dhaval2404:imagepicker (ImagePicker 2.x, not served by Maven Central),
// with only the members the app calls: Builder(activity), provider, crop(x, y) and
// createIntent(onResult). This machine has no gallery or camera, so the
// intent opens the stand-in ImagePickerActivity, which hands back a placeholder picture it writes
// (a plain square PNG) as a file Uri with RESULT_OK, the way the library hands back its cropped file.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import java.io.File

open class ImagePicker {
    companion object {
        const val RESULT_ERROR = 64

        internal const val EXTRA_IMAGE_PROVIDER = "extra.image_provider"
        internal const val EXTRA_CROP = "extra.crop"
        internal const val EXTRA_CROP_X = "extra.crop_x"
        internal const val EXTRA_CROP_Y = "extra.crop_y"
    }

    class Builder(private val activity: Activity) {
        private var imageProvider = ImageProvider.BOTH
        private var cropX = 0f
        private var cropY = 0f
        private var crop = false

        fun provider(imageProvider: ImageProvider): Builder {
            this.imageProvider = imageProvider
            return this
        }

        fun crop(x: Float, y: Float): Builder {
            cropX = x
            cropY = y
            crop = true
            return this
        }

        /** The picker intent; with no chooser here, BOTH is taken as the gallery. */
        fun createIntent(): Intent {
            val intent = Intent(activity, ImagePickerActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_IMAGE_PROVIDER, imageProvider)
            bundle.putBoolean(EXTRA_CROP, crop)
            bundle.putFloat(EXTRA_CROP_X, cropX)
            bundle.putFloat(EXTRA_CROP_Y, cropY)
            intent.putExtras(bundle)
            return intent
        }

        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(createIntent())
        }
    }
}

/** Hands back a placeholder picture file at once (no gallery or camera on this machine). */
class ImagePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val crop = intent.getBooleanExtra(ImagePicker.EXTRA_CROP, false)
        val cropX = intent.getFloatExtra(ImagePicker.EXTRA_CROP_X, 0f)
        val cropY = intent.getFloatExtra(ImagePicker.EXTRA_CROP_Y, 0f)
        val width = 256
        // A crop ratio shapes the picture as the crop would (1:1 gives a square).
        val height = if (crop && cropX > 0f && cropY > 0f) (width * cropY / cropX).toInt().coerceAtLeast(1) else width
        val dir = File(cacheDir, "image_picker").apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.png")
        try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.rgb(0x90, 0xCA, 0xF9))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        } catch (e: Exception) {
            setResult(ImagePicker.RESULT_ERROR, Intent().putExtra("extra.error", e.toString()))
        }
        finish()
    }
}
