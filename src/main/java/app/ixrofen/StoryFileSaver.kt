/*
 * Writes fetched details to the cache file named by the requested story's id, first copying that
 * story's fileName onto them so StoryFileLoader's match check passes on the next load.
 */
package app.ixrofen

import app.api.CacheFile
import app.api.DataCache
import com.torvatix.model.Story

internal class StoryFileSaver(
    private val target: Story,
    private val source: Story?,
    private val viewModel: IxroFenViewModel
) {
    suspend operator fun invoke() {
        target.fileName = source?.fileName
        DataCache.writeJsonFile(
            viewModel.gson.toJson(target),
            CacheFile.StoryDetailsFile.fileName + source?.id + ".txt"
        )
    }
}
