package requests

import app.matching.MatchingImageFragment
import app.matching.resetDirectory
import androidx.lifecycle.lifecycleScope
import com.downloader.Error
import com.downloader.OnDownloadListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The matching category download's result (kind 22): done, the archive in [destPath] is unpacked
 * and the round loads (resetDirectory); failed, the partial folder is removed and the download
 * dialog closes.
 */
class RequestCallback(val kind: Int, val fragment: MatchingImageFragment, val destPath: String) : OnDownloadListener {
    override fun onDownloadComplete() {
        fragment.lifecycleScope.launch(Dispatchers.IO) { resetDirectory(fragment, destPath) }
    }

    override fun onError(error: Error?) {
        File(destPath).deleteRecursively()
        fragment.writeCache()
    }
}
