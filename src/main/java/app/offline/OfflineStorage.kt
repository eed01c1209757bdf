/*
 * Keeps downloaded stories in a private app directory, one story<id> folder per story, and tracks
 * the download in progress. story_info holds the JSON list of files with their done flags, and
 * story holds the story JSON; both go through ContentCodec on write and read. refreshDownloadIds
 * rebuilds the ids of finished stories from story_info and removes unfinished folders unless a
 * download is running. loadStory rebuilds a saved story with its cover and page audio pointing at
 * local files.
 */
package app.offline

import android.content.Context
import android.content.Intent
import app.api.CacheEntry as ContentCodec
import com.google.gson.Gson
import com.torvatix.MyApp
import com.torvatix.model.CurrentDownloading
import com.torvatix.model.DownloadData
import com.torvatix.model.Page
import com.torvatix.model.Story
import com.downloader.PRDownloader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader

object OfflineStorage {
    /**
     * Created on first access of the object; the init block below makes the directory if the path
     * is not already a directory.
     */
    val storageDir = MyApp.appContext.getDir("offlineaudiostories", Context.MODE_PRIVATE)
    val gson = Gson()
    /**
     * Ids of finished stories; refreshDownloadIds replaces this with a new list each time rather
     * than changing it in place.
     */
    var downloadIds = arrayListOf<Int>()
    var currentDownloading: CurrentDownloading? = null
    var isDownloading = false
    /**
     * Reads downloadIds on each access, so it returns whichever list is current.
     */
    val storyIds: ArrayList<Int> get() = downloadIds
    var listener: OfflineStorageListener? = null

    init {
        if (!storageDir.isDirectory)
            storageDir.mkdir()
    }

    /**
     * Cancels every PRDownloader download and clears the progress state without touching files
     * already written; setPackage keeps the broadcast within this app.
     */
    fun resetDownloadState() {
        PRDownloader.cancelAll()
        OfflineStorage.currentDownloading = null
        OfflineStorage.isDownloading = false
        MyApp.appContext.sendBroadcast(
            Intent("com.torvatix.storydownload").setPackage(
                MyApp.appContext.packageName
            )
        )
    }

    /**
     * Encodes the text first, then writes the result as UTF-8 bytes, replacing any existing file.
     * Failures are printed and ignored, so callers get no sign that the write failed.
     */
    fun writeStoryInfo(fileName: String, folder: File, info: String) {
        try {
            val encoded = ContentCodec().encode(info)
            val fos = FileOutputStream(File(folder, fileName))
            fos.use { it.write(encoded.toByteArray()) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null both when the file is absent and when reading or decoding throws; otherwise
     * returns the decoded text of a UTF-8 file.
     */
    fun readStoryInfo(folder: File, infoFile: String): String? {
        try {
            val file = File(folder, infoFile)
            if (!file.exists())
                return null
            val fis = FileInputStream(file)
            val inputStreamReader = InputStreamReader(fis, Charsets.UTF_8)
            val text = inputStreamReader.readText()
            inputStreamReader.close()
            fis.close()
            return ContentCodec().decode(text)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Copies the descriptive fields into a new Story, then points the cover and each page's audio
     * for the downloaded language at files on disk.
     */
    fun loadStory(storyId: Int): Story? {
        val path = "story$storyId"
        val storyDir = File(storageDir.absolutePath, path)
        val st = readStoryInfo(storyDir, "story")
        val story = gson.fromJson(st, Story::class.java)
        val newStory = Story()
        newStory.id = story.id
        newStory.name = story.name
        newStory.description = story.description
        newStory.isLandscape = story.isLandscape
        newStory.guid = story.guid
        newStory.downloadedLanguage = story.downloadedLanguage
        newStory.languageList = story.languageList
        storyDir.listFiles(OfflineFileFilter(0))?.let { files ->
            for (file in files) {
                // Only a file named cover_image.png, as saved by StoryDownloadTask, sets the cover
                // path.
                if (file.name == "cover_image.png") {
                    newStory.coverImageUrl = file.absolutePath
                }
            }
        }
        val pages = arrayListOf<Page>()
        storyDir.listFiles(OfflineFileFilter(1))?.let { files ->
            for ((index, file) in files.sortedWith(FileNameComparator.NATURAL_ORDER).withIndex()) {
                val page = Page()
                // A copy of the saved page's audio map. When the saved story has no pages this is
                // null, and the rebuilt page gets no audio map.
                val existedAudios = story.page?.let {
                    it[index]?.audioFileUrl
                }?.toMutableMap()
                (existedAudios)?.remove(story.downloadedLanguage)
                val localFile = File(
                    file.absolutePath,
                    "page_audio_${story.downloadedLanguage}.mp3"
                )
                (existedAudios)?.put(
                    story.downloadedLanguage.orEmpty(),
                    localFile.absolutePath
                )
                page.audioFileUrl = existedAudios
                pages.add(page)
            }
        }
        newStory.page = pages.toTypedArray()
        return newStory
    }

    /**
     * Each folder the filter passes whose story_info marks every file done contributes its
     * trailing digits as an id, so story42 gives 42; a name without trailing digits adds nothing.
     */
    fun refreshDownloadIds() {
        val ids = arrayListOf<Int>()
        storageDir.listFiles(OfflineFileFilter(2))?.let { files ->
            for (file in files) {
                if (isFolderComplete(file.name)) {
                    val numbersOnly = Regex("\\d+\$").find(file.name)?.value
                    val id = numbersOnly?.toInt()
                    id?.let {
                        ids.add(it)
                    }
                } else {
                    // While a download runs, its own folder is still incomplete, so deletion waits
                    // until isDownloading is false.
                    if (!isDownloading)
                        file.deleteRecursively()
                }
            }
        }
        // Replaced in one assignment, so readers see either the old list or the new one.
        downloadIds = ids
    }

    fun deleteStory(storyId: Int) {
        val path = "story$storyId"
        File(storageDir.absolutePath, path).deleteRecursively()
        refreshDownloadIds()
    }

    /**
     * True only when story_info exists, reads and parses, and every entry is flagged done; an
     * empty list counts as complete. A missing file gives null text, which Gson parses to null, so
     * the result is false.
     */
    fun isStoryComplete(storyId: Int): Boolean {
        val path = "story$storyId"
        val folder = File(storageDir, path)
        if (folder.exists()) {
            val downloadInfo = readStoryInfo(folder, "story_info")
            val infoList = gson.fromJson(downloadInfo, Array<DownloadData>::class.java)
            infoList?.let {
                for (info in it) {
                    if (!info.isDownLoadComplete)
                        return false
                }
                return true
            }
        }
        return false
    }

    /**
     * Same check as isStoryComplete, but takes the folder name directly, as refreshDownloadIds
     * lists it.
     */
    fun isFolderComplete(folderPath: String): Boolean {
        val folder = File(storageDir, folderPath)
        if (folder.exists()) {
            val downloadInfo = readStoryInfo(folder, "story_info")
            val infoList = gson.fromJson(downloadInfo, Array<DownloadData>::class.java)
            infoList?.let {
                for (info in it) {
                    if (!info.isDownLoadComplete)
                        return false
                }
                return true
            }
        }
        return false
    }
}
