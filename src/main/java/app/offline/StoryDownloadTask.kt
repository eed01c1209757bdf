/*
 * Starts downloading a story's cover and its pages' audio in the chosen language into the story's
 * folder, one PRDownloader request per file. It first marks a download as running and broadcasts,
 * then writes story_info listing every file as pending. Each request gets a
 * DownloadProgressListener and a DownloadCompletionCallback, and all of them share one progress
 * map, holder and file list. Finishing, saving the story and clearing the running state happen in
 * those callbacks.
 */
package app.offline

import android.content.Intent
import android.webkit.URLUtil
import com.google.gson.Gson
import com.torvatix.MyApp
import com.torvatix.model.CurrentDownloading
import com.torvatix.model.DownloadData
import com.torvatix.model.Story
import com.downloader.PRDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File

suspend fun StoryDownloadTask(story: Story) {
    try {
        OfflineStorage.isDownloading = true
        OfflineStorage.currentDownloading = CurrentDownloading(story.id, 0)
        MyApp.appContext.sendBroadcast(
            Intent("com.torvatix.storydownload").setPackage(
                MyApp.appContext.packageName
            )
        )
        val downloads = arrayListOf<DownloadData>()
        val folder = File(OfflineStorage.storageDir, "story" + story.id)
        if (!folder.isDirectory) {
            folder.mkdir()
        }

        story.coverImageUrl?.let {
            if (URLUtil.isValidUrl(it)) {
                downloads.add(DownloadData(it, folder.absolutePath, "cover_image.png"))
                // The last completion callback saves this story object, so the saved cover already
                // points at the local file.
                story.coverImageUrl = folder.absolutePath + "/cover_image.png"
            }
        }
        story.page?.let {
            var index = 0
            for (page in it) {
                // The index grows for every page, including pages without valid audio, so folder
                // pageN belongs to page position N.
                val dirPath = folder.absolutePath + "/page" + index++
                page.audioFileUrl?.get(story.downloadedLanguage)?.let { audio ->
                    if (URLUtil.isValidUrl(audio)) {
                        downloads.add(
                            DownloadData(
                                audio,
                                dirPath,
                                "page_audio_${story.downloadedLanguage}.mp3"
                            )
                        )
                    }
                }
            }
        }
        val json = Gson().toJson(downloads)
        // Written before any download starts, so story_info exists with every flag false and the
        // folder does not yet count as complete.
        OfflineStorage.writeStoryInfo("story_info", folder, json)
        val progressMap = linkedMapOf<String, Int>()
        for (download in downloads) {
            // Seeding every URL at 0 makes the average count files not yet started: with four
            // files and one finished, it reads 25. Entries are keyed by URL, so files sharing a
            // URL share one entry.
            progressMap[download.url.toString()] = 0
        }
        val progressHolder = Ref.IntRef()
        for (download in downloads) {
            if (!download.isDownLoadComplete) {
                PRDownloader.download(download.url, download.dirPath, download.fileName).build()
                    .apply {
                        this.setOnProgressListener(
                            DownloadProgressListener(
                                progressMap,
                                download,
                                progressHolder,
                                0
                            )
                        )
                    }.start(
                        DownloadCompletionCallback(
                            download,
                            folder,
                            downloads,
                            story,
                            0
                        )
                    )
            }
        }
    } catch (e: Exception) {
        // An exception while preparing clears the same state the callbacks clear and broadcasts,
        // so receivers no longer see this story as downloading.
        OfflineStorage.currentDownloading = null
        OfflineStorage.isDownloading = false
        MyApp.appContext.sendBroadcast(
            Intent("com.torvatix.storydownload").setPackage(
                MyApp.appContext.packageName
            )
        )
        CoroutineScope(Dispatchers.Main).launch(block = MatchingViewModel(2))
    }
}
