/*
 * Downloads a single-file story for offline use into a story-plus-id directory under
 * StoryStorage.rootDir. download() marks StoryStorage as downloading and broadcasts to the UI. It
 * collects the cover, audio and video as DownloadData, saves that list encoded as story_info, and
 * starts one PRDownloader task per pending item. The tasks share one url-keyed progress map, and
 * each is started with an AnimatedButton holding the item, the directory, the whole list and the
 * story. If anything throws before the tasks start, the state is reset and the UI is told the
 * download stopped.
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

class StoryDownloadCoroutine(var story: Story) {

    fun download() {
        try {
            // This is set first, because while downloading is true, getStories and refreshStoryIds
            // keep incomplete story directories instead of deleting them.
            StoryStorage.downloading = true
            StoryStorage.currentDownloading = CurrentDownloading(story.id, 0)
            //sending initial progress to UI

            MyApp.appContext.sendBroadcast(
                Intent("com.torvatix.storydownload").setPackage(
                    MyApp.appContext.packageName
                )
            )

            val downloadList = ArrayList<DownloadData>()
            val storyDir = File(StoryStorage.rootDir, "story" + story.id)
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
                // Each accepted URL is swapped for its local path on the story, e.g.
                // story12/cover_image.png under rootDir; a null or invalid URL leaves the field as
                // it was.
                story.coverImageUrl = "${storyDir.absolutePath}/cover_image.png"
            }


            val pairUrl = story.audioFileUrl
            if (pairUrl != null && URLUtil.isValidUrl(pairUrl)) {
                downloadList.add(
                    DownloadData(
                        pairUrl,
                        storyDir.absolutePath,
                        "audio.mp3"
                    )
                )
                story.audioFileUrl = "${storyDir.absolutePath}/audio.mp3"
            }

            val videoUrl = story.videoUrl
            if (videoUrl != null && URLUtil.isValidUrl(videoUrl)) {
                downloadList.add(
                    DownloadData(
                        videoUrl,
                        storyDir.absolutePath,
                        "video.mp4"
                    )
                )
                story.videoUrl = "${storyDir.absolutePath}/video.mp4"
            }
            val json = Gson().toJson(downloadList)
            // The list is written before any task starts, and isStoryDirComplete later reads this
            // same entry to decide whether the story is finished.
            StoryStorage.writeJsonFile("story_info", storyDir, json)

            //Making datastructure
            val downloadMap: LinkedHashMap<String, Int> = LinkedHashMap<String, Int>()
            for (i in downloadList) {
                downloadMap["${i.url}"] = 0
            }

            // One holder is shared by every task's progress listener.
            val ref =
                Ref.IntRef()
            //Making Download Happen
            for (data in downloadList) {
                // Only items not yet marked complete are started, and the loop returns right after
                // starting them, without waiting.
                if (!data.isDownLoadComplete) {
                    val request = PRDownloader.download(data.url, data.dirPath, data.fileName)
                    val downloadTask = request.build()

                    //setting download task to listen progress
                    downloadTask.setOnProgressListener(DownloadProgressListener(
                        progressMap = downloadMap,
                        download = data,
                        progressHolder = ref,
                        kind = 1
                    ))
                    downloadTask.start(
                        AnimatedButton(
                            data = data,
                            storyDir = storyDir,
                            downLoadList = downloadList,
                            story = story
                        )
                    )
                }
            }
        } catch (e: Exception) {
            StoryStorage.currentDownloading = null
            StoryStorage.downloading = false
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
