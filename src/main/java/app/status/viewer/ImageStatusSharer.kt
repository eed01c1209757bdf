package app.status.viewer

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares the PNG that ImageStatusSaver or TextStatusSaver drew from a status, through the app's FileProvider.
 */
class ImageStatusSharer(
    private val saved: Boolean,
    private val fragment: StatusFragment,
    private val file: File
) {

    fun share() {
        // Only a written file is shared, and only while the fragment still has a context.
        if (saved) {
            val appContext = fragment.context
            if (appContext != null && file.exists()) {
                val uriForFile = FileProvider.getUriForFile(
                    appContext,
                    appContext.packageName + ".fileprovider",
                    file
                )
                ShareCompat.IntentBuilder(appContext)
                    .setType("image/png")
                    .setSubject("Shared files")
                    .addStream(uriForFile)
                    .setChooserTitle("Shared Images")
                    .startChooser()
            }
        }
    }
}
