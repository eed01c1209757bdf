/*
 * Publishes a successful MatchImageDir with the folder name, its images sorted by name, and the
 * cover's path, or null when no cover was found.
 */
package app.matching

import com.torvatix.model.MatchImage
import com.torvatix.model.MatchImageDir
import com.torvatix.model.Resource
import java.io.File

fun loadImageDir(owner: MatchingViewModel, folder: File, images: ArrayList<MatchImage>, cover: kotlin.jvm.internal.Ref.ObjectRef<File>) = owner.dirResult.setValue(
    Resource.Success(MatchImageDir(folder.name, images.sortedBy { it.name }, cover.element?.absolutePath, null))
)
