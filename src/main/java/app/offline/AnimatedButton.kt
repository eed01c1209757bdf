/*
 * Handles the end of one file download of a rhyme; the DownloadData entries in downLoadList are
 * shared with the listeners of the story's other files. A completion marks its own entry and saves
 * the list; when every entry is complete it also writes the story, clears the download state and
 * notifies listeners on the main thread, then broadcasts to the app's own package. An error
 * cancels everything instead.
 */
package app.offline

import android.content.Intent
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.Gson
import com.torvatix.MyApp
import com.torvatix.model.DownloadData
import com.torvatix.model.Story
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * One rhyme file's end (StoryStorage): as DownloadCompletionCallback does for the other stores,
 * story_info is rewritten after each file, the story file once every file is done; a failure
 * cancels all tasks and removes the folder.
 */
class AnimatedButton(
    private val data: DownloadData,
    private val storyDir: File,
    private val downLoadList: ArrayList<DownloadData>,
    private val story: Story
) : OnDownloadListener {
    override fun onDownloadComplete() {
        data.isDownLoadComplete = true
        StoryStorage.writeJsonFile("story_info", storyDir, Gson().toJson(downLoadList))
        // Any pending entry stops here: with three files, the first two completions only save
        // progress and the third one finishes the story.
        for (download in downLoadList) {
            if (!download.isDownLoadComplete)
                return
        }
        StoryStorage.writeJsonFile("story", storyDir, Gson().toJson(story))
        StoryStorage.currentDownloading = null
        StoryStorage.refreshStoryIds()
        StoryStorage.downloading = false
        CoroutineScope(Dispatchers.Main).launch {
            StoryStorage.downloadListener?.onComplete()
            StoryStorage.listener?.onComplete()
        }
        MyApp.appContext.sendBroadcast(
            Intent("com.torvatix.storydownload").setPackage(MyApp.appContext.packageName)
        )
    }

    override fun onError(error: Error?) {
        // Cancelling first stops sibling downloads writing into the folder about to be deleted.
        PRDownloader.cancelAll()
        storyDir.deleteRecursively()
        StoryStorage.currentDownloading = null
        StoryStorage.downloading = false
        CoroutineScope(Dispatchers.Main).launch {
            StoryStorage.downloadListener?.onFailed()
            StoryStorage.listener?.onDownloadChanged()
        }
        MyApp.appContext.sendBroadcast(
            Intent("com.torvatix.storydownload").setPackage(MyApp.appContext.packageName)
        )
    }
}
