/*
 * Stores downloaded stories in a private app directory named "offlinestories", with one folder per
 * story named "story" plus its id. Each folder holds encoded JSON files: "story_info" with the
 * download records and "story" with the story itself. It also holds resource files and page
 * subfolders. Every file write passes the text through ContentCodec.encode, and every read passes
 * it through decode. The listing methods delete unfinished folders unless a download is paused.
 * getStory rebuilds a Story that points at local file paths.
 */
package app.offline

import android.content.Context
import android.content.Intent
import app.api.CacheEntry as ContentCodec
import com.downloader.PRDownloader
import com.torvatix.MyApp
import com.google.gson.Gson
import com.torvatix.model.CurrentDownloading
import com.torvatix.model.DownloadData
import com.torvatix.model.Page
import com.torvatix.model.Story
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.ArrayList

/**
 * A singleton, so currentDownloading, paused, listener and storyIds are shared by every caller in
 * the process.
 */
object OfflineStoryStore {
    val storeDir: File
    var currentDownloading: CurrentDownloading? = null
    /**
     * While this is true, getStories and refreshStoryIds keep incomplete folders instead of
     * deleting them, so a paused download survives a listing.
     */
    var paused: Boolean = false

    var listener: DownloadListener? = null

    val gson = Gson()
    /**
     * refreshStoryIds replaces this list with a new one rather than changing it in place.
     */
    var storyIds = ArrayList<Int>()

    /** Starts the story's download (PageDownloadCoroutine); callers run it off the main thread. */
    fun downloadStory(story: Story) = PageDownloadCoroutine(story).download()

    /**
     * Runs once, on first access to the object; getDir already creates the directory, and mkdir
     * covers the case where it is still missing.
     */
    init {
        val directory = MyApp.appContext.getDir("offlinestories", Context.MODE_PRIVATE)
        if (!directory.isDirectory) {
            directory.mkdir()
        }
        storeDir = directory
    }
    /**
     * Cancels all PRDownloader requests and clears the in-memory state. It then sends a broadcast
     * limited to this app's own package, so that receivers can react to the reset.
     */
    fun resetDownloadState() {
        PRDownloader.cancelAll()
        currentDownloading = null
        paused = false

        val intent = Intent("com.torvatix.storydownload")
            .setPackage(MyApp.appContext.packageName)
        MyApp.appContext.sendBroadcast(intent)
    }
    /**
     * A missing folder or "story_info" file makes readEncodedFile return null, Gson yields null
     * and the result is false. With records [complete, incomplete], all gives false. An empty
     * array gives true.
     */
    fun isStoryDownloadComplete(storyId: Int): Boolean {
        val filename = "story$storyId"
        val storyFile = File(storeDir, filename)
        if (storyFile.exists()) {
            val value = readEncodedFile(storyFile, "story_info")
            val result = gson.fromJson(value, Array<DownloadData>::class.java)
            if (result != null) {
                return result.all { it.isDownLoadComplete }
            }
        }
        return false
    }
    /**
     * Same check as isStoryDownloadComplete, but it takes the folder name as found on disk.
     */
    fun isFolderDownloadComplete(folderName: String): Boolean {
        val storyFile = File(storeDir, folderName)
        if (storyFile.exists()) {
            val value = readEncodedFile(storyFile, "story_info")
            val result = gson.fromJson(value, Array<DownloadData>::class.java)
            if (result != null) {
                return result.all { it.isDownLoadComplete }
            }
        }
        return false
    }
    fun deleteStory(storyId: Int) {
        val folderName = "story$storyId"
        val folder = File(storeDir.absolutePath, folderName)
        folder.deleteRecursively()
        // Rebuilds storyIds so that the deleted id no longer appears in it.
        refreshStoryIds()
    }
    /**
     * Argument order is name, directory, content, which is the reverse of readEncodedFile. Any
     * failure is only printed, so the caller cannot tell that nothing was written.
     */
    fun writeEncodedFile(fileName: String, fileDirectory: File, encodedContent: String) {
        try {
            val jsonContent = ContentCodec().encode(encodedContent)
            val file = File(fileDirectory, fileName)
            val fileOutputStream = FileOutputStream(file)
            fileOutputStream.use { it.write(jsonContent.toByteArray(Charsets.UTF_8)) }
        } catch (exception: Exception) {
            exception.printStackTrace();
        }
    }
    /**
     * Returns null both for a missing file and for any read or decode failure; otherwise it
     * returns the decoded text.
     */
    fun readEncodedFile(fileDirectory: File, fileName: String): String? {
        try {
            val file = File(fileDirectory, fileName)
            if (!file.exists()) {
                return null;
            }
            var fileInputStream = FileInputStream(file)
            var reader = InputStreamReader(fileInputStream, Charsets.UTF_8)
            val decodedContent = reader.readText()
            reader.close()
            fileInputStream.close()
            return ContentCodec().decode(decodedContent)
        } catch (exception: Exception) {
            exception.printStackTrace();
        }
        return null;
    }
    /**
     * Only complete folders whose "story" file parses are returned. Incomplete ones are deleted
     * unless paused is set, and storyIds is refreshed afterwards.
     */
    fun getStories(): Array<Story> {
        val stories = ArrayList<Story>()
        val files = storeDir.listFiles(OfflineFileFilter(8))
        if (files != null) {
            for (file in files) {
                val name = file.name
                if (isFolderDownloadComplete(name)) {
                    val value = readEncodedFile(file, "story")
                    val story = gson.fromJson(value, Story::class.java)
                    if (story != null) {
                        stories.add(story)
                    }
                } else if (!paused) {
                    file.deleteRecursively()
                }
            }
        }
        refreshStoryIds()
        return stories.toTypedArray()
    }
    fun refreshStoryIds() {
        val newFiles = ArrayList<Int>()
        val files = storeDir.listFiles(OfflineFileFilter(7))
        if (files != null) {
            for (file in files) {
                val name = file.name
                if (isFolderDownloadComplete(name)) {
                    // Story folder names end with the numeric story id
                    val storyId = Regex("\\d+$").find(file.name)?.value?.toInt()
                    // A name without trailing digits gives null here, and that folder is skipped.
                    if (storyId != null) {
                        newFiles.add(storyId)
                    }
                } else if (!paused) {
                    file.deleteRecursively()
                }
            }
        }
        storyIds = newFiles
    }
    /**
     * Copies selected fields into a new Story. It sets coverImageUrl and audioFileUrl to local
     * absolute paths only when those files exist in the folder.
     */
    fun getStory(storyId: Int): Story {
        val folderName = "story$storyId"
        val storyFolder = File(storeDir.absolutePath, folderName)
        val value = readEncodedFile(storyFolder, "story")
        val storyInfo = gson.fromJson(value, Story::class.java)
        val story = Story()
        story.id = storyInfo.id
        story.name = storyInfo.name
        story.description = storyInfo.description
        story.isLandscape = storyInfo.isLandscape
        story.guid = storyInfo.guid
        story.downloadedLanguage = storyInfo.downloadedLanguage
        story.languageList = storyInfo.languageList
        val storyResources = storyFolder.listFiles(OfflineFileFilter(9))
        storyResources?.let {
            for (resourceFile in storyResources) {
                if (resourceFile.name == "cover_image.png") {
                    story.coverImageUrl = resourceFile.absolutePath
                }
                if (resourceFile.name == "audio_file_url.mp3") {
                    story.audioFileUrl = resourceFile.absolutePath
                }
            }
        }
        val pages = ArrayList<Page>()
        val storyPages = storyFolder.listFiles(OfflineFileFilter(10))
        storyPages?.let {
            // The sort lets each folder's position line up with the same index in storyInfo.page.
            val sortedPages = storyPages.sortedWith(FileNameComparator.NATURAL_ORDER_DUP)
            for ((index, pageFolder) in sortedPages.withIndex()) {
                val page = Page()
                val pageVideoFile = File(pageFolder.absolutePath, "page_video.mp4")
                if (pageVideoFile.exists()) {
                    page.fileUrl = pageVideoFile.absolutePath
                }
                // The remote language-to-URL map is copied, and only the downloaded language's
                // entry is swapped for the local path. For example, {en: u1, fr: u2} with "fr"
                // becomes {en: u1, fr: ".../page_audio_fr.mp3"}, whether or not that file exists.
                // If storyInfo.page has no entry at this index, the page gets no audio map.
                var languageAudioMap = storyInfo.page?.get(index)?.audioFileUrl?.toMutableMap()
                languageAudioMap?.remove(storyInfo.downloadedLanguage)
                val file = File(pageFolder.absolutePath, "page_audio_${storyInfo.downloadedLanguage}.mp3")
                languageAudioMap?.put(storyInfo.downloadedLanguage.orEmpty(), file.absolutePath)
                page.audioFileUrl = languageAudioMap
                pages.add(page)
            }
        }
        story.page = pages.toTypedArray()
        return story
    }
}
