/*
 * Removes the fragment's current file under the given directory, reloads the drawing list and
 * shows a "Deleted" toast.
 */
package app.colorfill

import android.widget.Toast
import app.dispatch.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FileDeletionTask(
    private val path: String, private val context: DrawingFragment) {

    suspend fun deleteFile() {
        val file = File("$path/${context.fileName}")
        AppUtils.unzipFile(file)
        file.deleteRecursively()
        context.loadDrawings()
        // The toast must run on the main thread, whatever dispatcher runs this suspend call.
        withContext(Dispatchers.Main) {
            Toast.makeText(context.requireContext(), "Deleted", Toast.LENGTH_SHORT).show()
        }
    }
}
