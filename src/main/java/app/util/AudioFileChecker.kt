package app.util

import java.io.File

/** Tells recorded or saved audio files by their extension. */
object AudioFileChecker {
    private val AUDIO = setOf("mp3", "wav", "m4a", "aac", "ogg", "oga", "flac", "amr", "opus", "3gpp")

    @JvmStatic
    fun isAudio(file: File): Boolean = file.isFile && file.extension.lowercase() in AUDIO
}
