/*
 * Unpacks Alphabet.zip on an IO thread, deletes the archive and reads the letters. Then, on the
 * main thread, it stores and shows them and only after that starts the download-complete handler.
 * The caller gets Unit back at once and does not wait for any of this.
 */
package alphabet

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.dispatch.AppUtils
import com.torvatix.ui.activities.alphabet.AlphabetActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Alphabet.zip downloaded (app.misc.Dispatcher kind 16): unpacks it into zipfiles (giving
 * zipfiles/Alphabet), removes the archive, reads and shows the letters, then reports the download
 * complete (AlphabetDownloadCompleteHandler).
 */
class AlphabetRefreshTask(val activity: AlphabetActivity, val completion: Any?) : (CoroutineScope, Continuation<*>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        // The work belongs to the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed partway through.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val zip = File(activity.applicationContext.getDir("zipfiles", Context.MODE_PRIVATE), "Alphabet.zip")
            AppUtils.unzipFile(zip)
            zip.delete()
            val letters = activity.loadAlphabets()
            // alphabets is assigned on the main thread, the same thread on which showLetters reads
            // it.
            withContext(Dispatchers.Main) {
                activity.alphabets = letters
                LoadAssetsCoroutine.showLetters(activity)
            }
            // This runs as a child of the IO coroutine, started only after withContext returns.
            // The letters are already on screen when the handler runs.
            launch(Dispatchers.Main, block = AlphabetDownloadCompleteHandler(activity, null) as suspend CoroutineScope.() -> Unit)
        }
        return Unit
    }
}
