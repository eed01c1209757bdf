package app.files

import java.io.File

/** What a matching category folder holds: pictures, and an optional cover picture. */
object FileChecks {
    private val IMAGE = setOf("png", "jpg", "jpeg", "webp")

    /** A picture of the game (not the cover). */
    @JvmStatic
    fun isImage(file: File): Boolean = file.isFile && file.extension.lowercase() in IMAGE && !isCoverName(file)

    /** The category's cover picture (named cover.*). */
    @JvmStatic
    fun isCover(file: File): Boolean = file.isFile && file.extension.lowercase() in IMAGE && isCoverName(file)

    private fun isCoverName(file: File) = file.nameWithoutExtension.equals("cover", ignoreCase = true)
}
