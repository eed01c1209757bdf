/*
 * Handles the end of one file's download within a multi-file story download. On success it marks
 * that file done and saves the file list; once every file is done, it saves the story and clears
 * the shared download state. On error it drops the whole story. StoryDownloadTask creates one
 * instance per file, and all instances share the same downloads list, folder and story, so
 * completion is judged across that list. Kind 0 works with OfflineStorage, and any other kind runs
 * the same steps against OfflineStoryStore and its own notifiers.
 */
package app.offline

import android.content.Intent
import com.google.gson.Gson
import com.torvatix.MyApp
import com.torvatix.model.DownloadData
import com.torvatix.model.Story
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class DownloadCompletionCallback(
    private val download: DownloadData,
    private val folder: File,
    private val downloads: ArrayList<DownloadData>,
    private val story: Story,
    private val kind: Int
) : OnDownloadListener {
    override fun onDownloadComplete() {
        when (kind) {
            0 -> {
                // This object is an element of the shared downloads list, so the flag is seen by
                // the loop below and by the JSON written next.
                download.isDownLoadComplete = true
                val json = Gson().toJson(downloads)
                // Rewritten after every file so that story_info records which files have finished;
                // isFolderComplete decides completion from these flags.
                OfflineStorage.writeStoryInfo("story_info", folder, json)

                // The loop variable shadows the field and checks each list entry. Any file still
                // pending ends the call here, so only the callback of the last file to finish
                // reaches the steps below. With three files, for example, the first two return
                // here and the third continues.
                for (download in downloads) {
                    if (!download.isDownLoadComplete)
                        return
                }
                val storyJson = Gson().toJson(story)
                // Written only after all files finish; this story already carries the local cover
                // path set when the task started.
                OfflineStorage.writeStoryInfo("story", folder, storyJson)
                OfflineStorage.currentDownloading = null
                // Runs while isDownloading is still true, so this refresh deletes no incomplete
                // folder; this story's folder now counts as complete because story_info was just
                // saved with every flag set.
                OfflineStorage.refreshDownloadIds()
                OfflineStorage.isDownloading = false
                CoroutineScope(Dispatchers.Main).launch(block = DownloadCompletedNotifier(2))
                MyApp.appContext.sendBroadcast(
                    Intent("com.torvatix.storydownload").setPackage(
                        MyApp.appContext.packageName
                    )
                )
            }
            else -> {
                download.isDownLoadComplete = true
                val json = Gson().toJson(downloads)
                OfflineStoryStore.writeEncodedFile("story_info", folder, json)

                for (download in downloads) {
                    if (!download.isDownLoadComplete)
                        return
                }
                val storyJson = Gson().toJson(story)
                OfflineStoryStore.writeEncodedFile("story", folder, storyJson)
                OfflineStoryStore.currentDownloading = null
                OfflineStoryStore.refreshStoryIds()
                OfflineStoryStore.paused = false
                CoroutineScope(Dispatchers.Main).launch(block = StoryDownloadCompletedNotifier(2))
                MyApp.appContext.sendBroadcast(
                    Intent("com.torvatix.storydownload").setPackage(
                        MyApp.appContext.packageName
                    )
                )
            }
        }
    }

    override fun onError(error: Error?) {
        when (kind) {
            0 -> {
                // One failed file cancels every running download and deletes the story folder with
                // all it holds, so no partial folder remains and no story file is written.
                PRDownloader.cancelAll()
                folder.deleteRecursively()
                OfflineStorage.currentDownloading = null
                OfflineStorage.isDownloading = false
                CoroutineScope(Dispatchers.Main).launch(block = DownloadFailedNotifier(2))
                MyApp.appContext.sendBroadcast(
                    Intent("com.torvatix.storydownload").setPackage(
                        MyApp.appContext.packageName
                    )
                )
            }
            else -> {
                PRDownloader.cancelAll()
                folder.deleteRecursively()
                OfflineStoryStore.currentDownloading = null
                OfflineStoryStore.paused = false
                CoroutineScope(Dispatchers.Main).launch(block = StoryDownloadFailedNotifier(2))
                MyApp.appContext.sendBroadcast(
                    Intent("com.torvatix.storydownload").setPackage(
                        MyApp.appContext.packageName
                    )
                )
            }
        }
    }
}
