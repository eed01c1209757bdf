/*
 * Publishes Loading, then lists one folder under the images directory, collecting image files and
 * the cover file. It then hands both to loadImageDir on the main dispatcher.
 */
package app.matching

import app.files.FileChecks
import com.torvatix.model.MatchImage
import com.torvatix.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun scanImageFolder(owner: MatchingViewModel, folderName: String) {
    withContext(Dispatchers.Main) {
        owner.dirResult.value = Resource.Loading()
    }
    val folder = File(MatchingViewModel.imagesDir(), folderName)
    val images = ArrayList<MatchImage>()
    val cover = kotlin.jvm.internal.Ref.ObjectRef<File>()
    // A missing or unreadable folder makes listFiles return null, leaving no images and no cover.
    folder.listFiles()?.forEach {
        when {
            FileChecks.isImage(it) -> images.add(MatchImage(it.name, it.path))
            FileChecks.isCover(it) -> cover.element = it
        }
    }
    withContext(Dispatchers.Main) { loadImageDir(owner, folder, images, cover) }
}
