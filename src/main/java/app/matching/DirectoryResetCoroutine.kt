/*
 * Clears a category's folder under cachePath, then reloads the fragment's images and cache.
 */
package app.matching

import app.dispatch.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetDirectory(fragment: MatchingImageFragment, cachePath: String) {
    val localTaskDate = File("$cachePath/${fragment.categoryId}")
    AppUtils.unzipFile(localTaskDate)
    localTaskDate.deleteRecursively()
    fragment.loadImages()
    // Only writeCache is forced onto the main thread; the earlier steps run on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) { fragment.writeCache() }

}
