/*
 * Downloads a paged story for offline use. download() sets OfflineStoryStore's state and
 * broadcasts to the UI. It then collects the cover, the story audio, and each page's video and
 * chosen-language audio as DownloadData, and saves that list encoded as story_info. Finally it
 * starts one PRDownloader task per pending item. All tasks share one url-keyed progress map and
 * one Ref.IntRef, and each completion callback gets the whole list and the story. An exception
 * before the tasks start resets the state and broadcasts again.
 */
package app.offline

import android.content.Intent
import android.webkit.URLUtil
import com.google.gson.Gson
import com.torvatix.model.CurrentDownloading
import com.torvatix.model.DownloadData
import com.torvatix.model.Story
import com.downloader.PRDownloader
import com.torvatix.MyApp
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PageDownloadCoroutine(var story: Story) {
    fun download() {
        try {
            // Store state is set before anything else, so the first broadcast already reports this
            // story with progress 0.
            OfflineStoryStore.paused = true
            OfflineStoryStore.currentDownloading = CurrentDownloading(story.id, 0)
            //sending initial progress to UI

            MyApp.appContext.sendBroadcast(
                Intent("com.torvatix.storydownload").setPackage(
                    MyApp.appContext.packageName
                )
            )

            val downloadList = ArrayList<DownloadData>()
            // Each story directory is named story plus the id, e.g. id 7 gives story7; mkdir
            // creates only this last level.
            val storyDir = File(OfflineStoryStore.storeDir, "story" + story.id)
            if (!storyDir.isDirectory) {
                storyDir.mkdir()
            }
            //adding cover image to download list
            var coverImageUrl = story.coverImageUrl
            if (coverImageUrl != null && URLUtil.isValidUrl(coverImageUrl)) {
                downloadList.add(
                    DownloadData(
                        coverImageUrl,
                        storyDir.absolutePath,
                        "cover_image.png"
                    )
                )
                // From here on the story object carries the cover's local path rather than the
                // remote URL, while the story audio URL below is left as it was.
                story.coverImageUrl = "${storyDir.absolutePath}/cover_image.png"
            }


            val audioFileUrl = story.audioFileUrl
            if (audioFileUrl != null && URLUtil.isValidUrl(audioFileUrl)) {
                downloadList.add(
                    DownloadData(
                        audioFileUrl,
                        storyDir.absolutePath,
                        "audio_file_url.mp3"
                    )
                )
            }

            val pages = story.page
            if (pages != null) {
                // i counts pages from 0, so the third page's files go to page2 under the story
                // directory; a page with no valid URLs still uses up an index.
                var i = 0
                for (dePage in pages) {
                    val pageDir = "${storyDir.absolutePath}/page$i"
                    val videoUrl = dePage.fileUrl
                    if (videoUrl != null && URLUtil.isValidUrl(videoUrl)) {
                        downloadList.add(
                            DownloadData(
                                videoUrl,
                                pageDir,
                                "page_video.mp4"
                            )
                        )
                    }
                    val map = dePage.audioFileUrl
                    if (map != null) {
                        // Only the audio for story.downloadedLanguage is fetched; with language en
                        // the file is page_audio_en.mp3, and a missing key skips that page's
                        // audio.
                        val audioUrl = map[story.downloadedLanguage]
                        if (audioUrl != null && URLUtil.isValidUrl(audioUrl)) {
                            downloadList.add(
                                DownloadData(
                                    audioUrl,
                                    pageDir,
                                    "page_audio_${story.downloadedLanguage}.mp3"
                                )
                            )
                        }
                    }
                    i++
                }
            }
            val listener = OfflineStoryStore.listener
            val json = Gson().toJson(downloadList)
            // The plan is saved before any download starts, so story_info exists even if the
            // process stops mid-download.
            OfflineStoryStore.writeEncodedFile("story_info", storyDir, json)

            //Making datastructure
            val downloadMap: LinkedHashMap<String, Int> = LinkedHashMap<String, Int>()
            for (i in downloadList) {
                // Keys are URLs, so two entries with the same URL share one slot; every slot
                // starts at 0.
                downloadMap["${i.url}"] = 0
            }
            val ref = Ref.IntRef()
            //Making Download Happen
            for (data in downloadList) {
                // Only entries not already marked complete get a task, and the loop returns right
                // after starting them, without waiting.
                if (!data.isDownLoadComplete) {
                    val request = PRDownloader.download(data.url, data.dirPath, data.fileName)
                    val downloadTask = request.build()

                    //setting download task to listen progress
                    downloadTask.setOnProgressListener(DownloadProgressListener(
                        progressMap = downloadMap,
                        download = data,
                        progressHolder = ref,
                        kind = 2
                    ))
                    downloadTask.start(
                        DownloadCompletionCallback(
                            download = data,
                            folder = storyDir,
                            downloads = downloadList,
                            story = story,
                            kind = 2
                        )
                    )
                }
            }
        } catch (e: Exception) {
            OfflineStoryStore.currentDownloading = null
            OfflineStoryStore.paused = false
            //notifying UI that the download stopped
            MyApp.appContext.sendBroadcast(
                Intent("com.torvatix.storydownload").setPackage(
                    MyApp.appContext.packageName
                )
            )

            CoroutineScope(Dispatchers.Main).launch {
            }
        }

    }
}
