package app.matching

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torvatix.MyApp
import com.torvatix.model.MatchImageDir
import com.torvatix.model.MatchingCategory
import com.torvatix.model.Resource
import java.io.File

/**
 * The matching game's activity-scoped state: the categories (read from raw/categories), the
 * chosen category, and the scanned picture folder of the round. Downloads unpack under
 * zipfiles/Matching/<category>.
 */
class MatchingViewModel : ViewModel() {
    val categoryData = MutableLiveData<Resource<List<MatchingCategory>>>()
    val categories: MutableLiveData<Resource<List<MatchingCategory>>> get() = categoryData

    var category: MatchingCategory? = null
    var selectedCategory: MatchingCategory?
        get() = category
        set(value) { category = value }

    val dirResult = MutableLiveData<Resource<MatchImageDir>?>()
    val matchImageDir: MutableLiveData<Resource<MatchImageDir>?> get() = dirResult

    fun matchingDir(): File = imagesDir()

    /** Scans zipfiles/Matching/[folderName] and posts it to [dirResult]. */
    suspend fun readImageDir(folderName: String) {
        scanImageFolder(this, folderName)
    }

    companion object {
        /** zipfiles/Matching in app-private storage, made if missing. */
        @JvmStatic
        fun imagesDir(): File {
            val zipfiles = MyApp.appContext.getDir("zipfiles", Context.MODE_PRIVATE)
            val dir = File(zipfiles, "Matching")
            if (!dir.isDirectory) dir.mkdirs()
            return dir
        }
    }
}
