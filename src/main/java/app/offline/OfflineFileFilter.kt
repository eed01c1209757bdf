package app.offline

import java.io.File
import java.io.FileFilter

/** Kinds 0 and 9 keep files; the others (story and page folders) keep directories. */
class OfflineFileFilter(private val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean = when (kind) {
        0, 9 -> file.isFile
        else -> file.isDirectory
    }
}
