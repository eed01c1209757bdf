package app.karaoke

import com.bumptech.glide.Glide
import java.io.File
import java.util.UUID

/**
 * Downloads the karaoke cover image with Glide and copies it into the temp
 * directory. Returns the absolute path of the copy, or null on failure.
 */
internal suspend fun coverImageSaverCoroutine(fragment: KaraokePlayerFragment2): String? {
    // get() blocks until the download ends, so the caller runs this on the IO dispatcher. Any
    // throw, including from get(), becomes null.
    return try {
        val file = Glide.with(fragment)
            .downloadOnly()
            .load(fragment.karaoke.coverImage)
            .submit()
            .get()

        checkNotNull(file)
        val tempFile = File(
            fragment.karaokeTempDir.absolutePath,
            UUID.randomUUID().toString() + ".jpg"
        )
        // copyTo throws if the target exists; the random UUID name makes a clash unlikely.
        file.copyTo(tempFile, overwrite = false)
        tempFile.absolutePath
    } catch (e: Exception) {
        null
    }
}
