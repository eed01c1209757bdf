/*
 * Holds in-memory copies of parsed API data and keeps raw JSON responses as encoded files in a
 * jsondata folder under the cache directory. writeJsonFile runs text through CacheEntry.encode
 * before writing, and readJsonFile reverses it with decode. A missing file or a failing step gives
 * null. clearCachedFiles drops the held story and deletes the plain files in that folder, sparing
 * story-details files.
 */
package app.api

import com.torvatix.model.Category
import com.torvatix.model.MoreApp
import com.torvatix.model.Status
import com.torvatix.model.Story
import com.torvatix.MyApp
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

object DataCache {

    var jsonDir = File(MyApp.appContext.cacheDir, "jsondata")

    /**
     * Runs once, on first use of the object; mkdir makes one level, which is enough because
     * cacheDir already exists.
     */
    init {
        if (!jsonDir.isDirectory) {
            jsonDir.mkdir()
        }
    }

    var categories: ArrayList<Any>? = null
    var categoryArray: Array<Category>? = null

    var status: Status? = null

    var story: Story? = null
    var stories: ArrayList<Any>? = null
    var moreApps: Array<MoreApp>? = null
    var moreAppList: ArrayList<Any>? = null

    fun clearCachedFiles() {
        story = null
        for (file in jsonDir.listFiles()?.toList() ?: listOf<File>()) {
            // The name match is case-sensitive, so only files whose names begin with the
            // story-details name survive a clear.
            if (file.isFile && !file.name.startsWith(CacheFile.StoryDetailsFile.fileName, false)) {
                file.delete()
            }
        }
    }

    fun writeJsonFile(jsonString: String?, fileName: String) {
        try {
            // Errors from encoding or writing are only printed, so the caller gets no signal that
            // the write failed.
            val encryptedJson = CacheEntry().encode(jsonString)
            FileOutputStream(File(jsonDir, fileName)).use { outputStream ->
                outputStream.write(encryptedJson.toByteArray())
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun readJsonFile(fileName: String): String? {
        try {
            val jsonFile = File(jsonDir, fileName)
            if (!jsonFile.exists()) {
                return null
            }
            val jsonFileStream = jsonFile.inputStream()
            val reader = jsonFileStream.reader(Charsets.UTF_8)
            val encryptedJson = reader.readText()
            reader.close()
            jsonFileStream.close()
            // A file that fails to decode is reported as null, just like a file that does not
            // exist.
            return encryptedJson?.let {
                try {
                    CacheEntry().decode(encryptedJson)
                } catch (e: Exception) {
                    null
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    fun getSharingDir(): File {
        val sharingDir = File(MyApp.appContext.cacheDir, "sharing")
        if (!sharingDir.isDirectory) {
            sharingDir.mkdir()
        }
        return sharingDir
    }
}
