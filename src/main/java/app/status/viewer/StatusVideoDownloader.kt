/*
 * Downloads the current video status into a fixed file in the sharing directory, replacing any
 * earlier download, and then passes the file and the download result to StatusFileSharer on the
 * main thread.
 */
package app.status.viewer

import app.api.DataCache
import app.dispatch.AppUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class StatusVideoDownloader(private val fragment: StatusFragment) {

    suspend fun download() {
        try {
            val dir = DataCache.getSharingDir()
            val file = File(dir, "sd_status_video.mp4")

            if (file.exists()) {
                file.delete()
            }

            // This remains null when the status or its url is null, and the sharer treats anything
            // but true as nothing to share.
            var shareable: Boolean? = null
            val model = fragment.status
            if (model != null) {
                val url = model.url
                if (url != null) {
                    shareable = AppUtils.downloadToFile(file, url)
                }
            }

            withContext(Dispatchers.Main) {
                StatusFileSharer(
                    shareable,
                    fragment,
                    file
                ).share()
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the calling coroutine's cancellation still
            // propagates; otherwise the general catch below would absorb and log it.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
