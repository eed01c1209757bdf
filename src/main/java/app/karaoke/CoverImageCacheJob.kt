package app.karaoke

import com.bumptech.glide.Glide
import java.io.File
import java.util.UUID

/**
 * get() blocks until the download finishes, so this must run off the main thread. It returns the
 * copy's path, or null on any failure.
 */
internal fun KaraokePlayerFragment2.cacheCoverImage(): String? {
    return try {
        val file = Glide.with(this)
            .downloadOnly()
            .load(karaoke.coverImage)
            .submit()
            .get()

        // Copy the downloaded cover into the temp folder under a random name
        val path = File(karaokeTempDir.absolutePath, "${UUID.randomUUID()}.jpg")
        file!!.copyTo(path)

        return path.absolutePath
    } catch (e: Exception) {
        null
    }
}
