/*
 * Offers a file to other apps through the system share chooser, exposing it as a content URI from
 * the app's FileProvider. Nothing happens unless shareable is exactly true, the fragment still has
 * a context, and the file exists.
 */
package app.status.viewer

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.core.app.ShareCompat
import java.io.File

class StatusFileSharer(
    private val shareable: Boolean?,
    private val fragment: StatusFragment,
    private val file: File
) {

    suspend fun share() {
        if (shareable == true) {
            val appContext = fragment.context
            if (appContext != null && file.exists()) {
                // The authority must match a provider declared as packageName + ".fileprovider",
                // and the file must lie under one of its paths, or getUriForFile throws.
                val uriForFile = FileProvider.getUriForFile(
                    appContext,
                    appContext.packageName + ".fileprovider",
                    file
                )
                val builder = ShareCompat.IntentBuilder(appContext)
                builder.setType("video/mp4")
                builder.setSubject("Shared files")
                builder.addStream(uriForFile)
                builder.setChooserTitle("Shared Videos")
                builder.startChooser()
            }
        }
    }
}
