package app.chips

import java.io.File

/** Orders files; kind 4 (the saved karaoke takes) puts the newest first, by last modified time. */
class FileComparator(private val kind: Int) : Comparator<File?> {
    override fun compare(a: File?, b: File?): Int =
        (b?.lastModified() ?: 0L).compareTo(a?.lastModified() ?: 0L)
}
