/*
 * Builds the list of image files in one category folder and flags those that have a saved copy,
 * then hands the list to the DrawingViewModel. UI calls switch to Dispatchers.Main. showLoading
 * comes first, and then either updateDrawings or showError ends the load.
 */
package app.colorfill

import com.torvatix.model.DrawModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavedDrawingsLoader(
    private val repository: DrawingViewModel,
    private val folderName: String,
    private val fillType: String
) {
    suspend fun load() {
        withContext(Dispatchers.Main) { repository.showLoading() }
        try {
            val drawingDir = DrawingViewModel.getDrawingDirectory()
            val categoryDir = File(drawingDir, folderName)

            // collect the image files of the category
            val drawings = mutableListOf<DrawModel>()
            // listFiles returns null for a missing or unreadable folder, and the list then stays
            // empty. Only names ending in .jpg, .jpeg or .png are kept, and the check is
            // case-sensitive.
            categoryDir.listFiles()?.forEach { drawingFile ->
                if (drawingFile.name.endsWith(".jpg") || drawingFile.name.endsWith(".jpeg") || drawingFile.name.endsWith(".png")) {
                    drawings.add(DrawModel(drawingFile.name, drawingFile.absolutePath))
                }
            }

            // mark the drawings that already have a saved copy
            val savedFolderName = if (fillType == "tapfill") "tap_fill_saved" else "pattern_fill_saved"
            // Any fillType other than "tapfill" selects pattern_fill_saved.
            val savedDir = File(categoryDir, savedFolderName)
            savedDir.listFiles()?.forEach { savedFile ->
                drawings.find { it.name == savedFile.name }?.let {
                    // Matching is by file name: a saved cat.png flags the drawing cat.png. Saved
                    // files with no matching drawing are ignored.
                    it.isSaved = true
                    it.savedPath = savedFile.absolutePath
                }
            }

            withContext(Dispatchers.Main) { repository.updateDrawings(drawings) }
        } catch (e: Exception) {
            // An exception while listing reports an error, and the list is not updated.
            withContext(Dispatchers.Main) { repository.showError() }
        }
    }
}
