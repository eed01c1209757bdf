/*
 * Serves DrawingFragment as a download progress listener, which shows the progress dialog once and
 * animates it, and as an activity result callback that reloads drawings on RESULT_OK.
 */
package app.colorfill

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ProgressListener(private val loader: DrawingFragment): ActivityResultCallback<ActivityResult>, com.downloader.OnProgressListener {

    override fun onProgress(progress: com.downloader.Progress?) {
        val current = progress!!
        val percent : Int
        val loaded : Boolean
        try {
            // For example, 512 of 2048 bytes gives 25, and an unknown or zero total gives 0; any
            // failure here skips this update.
            percent = if (current.totalBytes > 0) (current.currentBytes * 100 / current.totalBytes).toInt() else 0
            loaded = loader.loaded
        } catch (e: Exception) {
            return
        }
        try {
            if (!loaded) {
                loader.loaded = true
                loader.placeholder.value.show(loader.parentFragmentManager, "progress")
            }
            loader.placeholder.value.animateProgress(percent / 100.0f)
        } catch (_: Exception) {
        }
    }

    override fun onActivityResult(result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK)
            loader.loadDrawings()
    }

}
