package files

import java.io.File

/** File kinds a matching folder keeps (everything else is cleared before a round). */
object FileTypes {
    @JvmStatic
    fun isImageFile(file: File): Boolean = file.isFile && file.extension.lowercase() in setOf("png", "jpg", "jpeg", "webp")

    @JvmStatic
    fun isVideoFile(file: File): Boolean = file.isFile && file.extension.lowercase() in setOf("mp4", "webm", "3gp", "mkv")
}
