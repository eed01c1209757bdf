/*
 * Turns per-file byte progress into one overall percentage for a multi-file download and reports
 * it on the main thread only when the whole-number value changes. All listeners of one download
 * share the same progressMap and progressHolder. Kind 0 reports to OfflineStorage.listener, while
 * kind 1 and other kinds hand the holder to their own notifiers.
 */
package app.offline

import com.torvatix.model.DownloadData
import com.downloader.OnProgressListener
import com.downloader.Progress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DownloadProgressListener(
    private val progressMap: LinkedHashMap<String, Int>,
    private val download: DownloadData,
    private val progressHolder: Ref.IntRef,
    private val kind: Int
) : OnProgressListener {
    override fun onProgress(progress: Progress) {
        when (kind) {
            0 -> {
                // Whole-number percent of this file: 250 of 1000 bytes gives 25.
                val percent = (progress.currentBytes * 100 / progress.totalBytes).toInt()
                progressMap[download.url.toString()] = percent
                // Integer mean over every file in the map, including ones not yet started at 0:
                // files at 100, 50 and 0 give 150 / 3 = 50.
                val average = progressMap.values.sum() / progressMap.size
                // Skipping repeats avoids a main-thread post for each byte callback that leaves
                // the average unchanged.
                if (progressHolder.element != average) {
                    progressHolder.element = average
                    CoroutineScope(Dispatchers.Main).launch {
                        // Reads the holder when the coroutine runs, which may by then hold a newer
                        // average.
                        OfflineStorage.listener?.onProgressChanged(progressHolder.element)
                    }
                }
            }
            1 -> {
                val percent = (progress.currentBytes * 100 / progress.totalBytes).toInt()
                progressMap[download.url.toString()] = percent
                val average = progressMap.values.sum() / progressMap.size
                if (progressHolder.element != average) {
                    progressHolder.element = average
                    CoroutineScope(Dispatchers.Main).launch { CacheListenerNotifier(progressHolder).notifyListener() }
                }
            }
            else -> {
                val percent = (progress.currentBytes * 100 / progress.totalBytes).toInt()
                progressMap[download.url.toString()] = percent
                val average = progressMap.values.sum() / progressMap.size
                if (progressHolder.element != average) {
                    progressHolder.element = average
                    CoroutineScope(Dispatchers.Main).launch { StoryListenerNotifier(progressHolder).notifyListener() }
                }
            }
        }
    }
}
