package app.ixrofen

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.torvatix.ui.ixrofen.IxroFenActivity

/** Loads the story's cover as a bitmap for the media-session metadata (blocking; call off the main thread). */
internal class ArtworkLoader(private val activity: IxroFenActivity) {
    operator fun invoke(): Bitmap? = try {
        Glide.with(activity).asBitmap().load(activity.story?.coverImageUrl).submit().get()
    } catch (e: Exception) {
        null
    }
}
