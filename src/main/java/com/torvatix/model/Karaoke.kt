/*
 * Karaoke holds a song's catalogue fields and finds its unpacked files in the app's private
 * "zipfiles/Karaoke" directory, inside a folder named after the zip file in zipUrl. isDownloaded
 * prunes that folder to .mp3, .wav and .lrc files and reports whether anything remains. updateData
 * runs that check on the IO dispatcher, then fills the path fields from the file names. Reading
 * isDownloaded deletes files, so even a simple check changes the disk.
 */
package com.torvatix.model

import android.content.Context
import com.torvatix.MyApp
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

data class Karaoke(
    @SerializedName("name") val name : String = "",
    @SerializedName("cover_image") val coverImage : String = "",
    @SerializedName("zip_url") val zipUrl : String = "",
    var originalSongPath : String  = "",
    var instrumentalMusicPath : String = "",
    var lyricsPath : String = "",
    var mySingPath : String = "",
) {
    /**
     * Returns false when there is no folder name and creates the directories if they are missing.
     * It deletes every entry not ending in .mp3, .wav or .lrc, and is true only if the folder
     * still holds something.
     */
    val isDownloaded : Boolean
        get() {
            if (zipFileNameWithoutExtension.isBlank())
                return false

            val zipDir = MyApp.appContext.getDir("zipfiles", Context.MODE_PRIVATE)
            if (!zipDir.isDirectory) {
                zipDir.mkdir()
            }
            val zipfolderPath = File(zipDir, "Karaoke")

            if (!zipfolderPath.isDirectory) {
                zipfolderPath.mkdirs()
            }

            val songfolderPath = File(zipfolderPath, zipFileNameWithoutExtension)

            // Remove everything that is not audio or lyrics
            songfolderPath.listFiles()?.forEach {
                if (!it.name.endsWith(".mp3") && !it.name.endsWith(".wav") && !it.name.endsWith(".lrc"))
                    it.deleteRecursively()
            }

            return !songfolderPath.listFiles().isNullOrEmpty()
        }
    val zipFileName : String
        get() {
            return zipUrl.split("/").last().toString()
        }
    /**
     * Cuts at the first dot, so "abc.v2.zip" gives "abc". A name with no dot stays whole.
     */
    val zipFileNameWithoutExtension: String
        get() {
            val file = zipFileName
            return if (file.indexOf('.') != -1)
                file.substring(0, file.indexOf('.'))
            else
                file
        }

    /**
     * Does nothing unless isDownloaded is true. Audio whose name contains "music" sets
     * instrumentalMusicPath, other audio sets originalSongPath, and .lrc sets lyricsPath. When
     * several files match, the last one listed wins, and mySingPath is left untouched.
     */
    suspend fun updateData() {
        withContext(Dispatchers.IO) {
            if (isDownloaded == false) {
                return@withContext
            }

            val zipDir = MyApp.appContext.getDir("zipfiles", Context.MODE_PRIVATE)
            if (!zipDir.isDirectory) {
                zipDir.mkdir()
            }
            val zipfolderPath = File(zipDir, "Karaoke")

            if (!zipfolderPath.isDirectory) {
                zipfolderPath.mkdirs()
            }

            val songfolderPath = File(zipfolderPath, zipFileNameWithoutExtension)

            songfolderPath.listFiles()?.forEach {
                if (it.name.endsWith(".mp3") || it.name.endsWith(".wav")) {
                    if (it.name.contains("music"))
                        this@Karaoke.instrumentalMusicPath = it.absolutePath
                    else
                        this@Karaoke.originalSongPath = it.absolutePath
                }
                else if (it.name.endsWith(".lrc")) {
                    this@Karaoke.lyricsPath = it.absolutePath
                }
            }
        }
    }
}
