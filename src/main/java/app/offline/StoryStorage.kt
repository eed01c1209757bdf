/*
 * Keeps offline stories on disk, one story-plus-id directory each under a private app directory.
 * It also holds the in-memory download state and listeners that the download code reports to. A
 * story directory counts as complete only when its encoded story_info list exists, parses, and has
 * every item marked complete. getStories and refreshStoryIds delete directories that fail that
 * test unless a download is running. Entries are written and read through StringCodec encode and
 * decode, and the shortcut members at the top just forward to the full methods.
 */
package app.offline

import android.content.Context
import android.content.Intent
import app.api.CacheEntry as StringCodec
import com.downloader.PRDownloader
import com.torvatix.MyApp
import com.google.gson.Gson
import com.torvatix.model.CurrentDownloading
import com.torvatix.model.DownloadData
import com.torvatix.model.Story
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.regex.Pattern

object StoryStorage {
    val rootDir: File
    var listener: StoryStorageListener? = null
    val gson = Gson()
    var currentDownloading: CurrentDownloading? = null
    var downloading: Boolean = false
    /**
     * Ids of complete story directories, replaced as a whole by refreshStoryIds.
     */
    var storyIds = ArrayList<Int>()
    var downloadListener: PlayerEventListener? = null
    val isDownloading: Boolean get() = downloading
    /**
     * Recomputed on every read, so each access rescans the disk and may delete incomplete
     * directories.
     */
    @get:JvmName("getStoryArray")
    val stories: Array<Story> get() = getStories()

    fun getDownloadedStories(): Array<Story> = getStories()

    fun getDownloadedStory(id: Int): Story = loadStory(id)

    fun isDownloaded(storyId: Int): Boolean = isStoryDownloaded(storyId)

    /** Starts the rhyme's download off the main thread (StoryDownloadCoroutine). */
    fun download(context: Context, story: Story) {
        // Returns at once; the download itself runs on Dispatchers.IO.
        CoroutineScope(Dispatchers.IO).launch { StoryDownloadCoroutine(story).download() }
    }


    init {
        // getDir returns a private directory named offlinerhymes in the app's data area.
        val dir = MyApp.appContext.getDir("offlinerhymes", Context.MODE_PRIVATE)
        if (!dir!!.isDirectory) {
            dir!!.mkdir()
        }
        rootDir = dir
    }

    /**
     * Cancels any running download,
     * clears the download state kept in memory
     * and sends an update to the UI.
     */
    fun resetDownloadState() {
        // Cancels every PRDownloader task, not only those of the current story.
        PRDownloader.cancelAll()

        //Making current downloading null
        currentDownloading = null
        downloading = false
        //sending update to UI
        MyApp.appContext.sendBroadcast(
            Intent("com.torvatix.storydownload").setPackage(
                MyApp.appContext.packageName
            )
        )
    }

    /**
     * A story counts as downloaded only if its directory and story_info entry exist and every
     * listed item is complete. An empty list counts as downloaded, while a missing entry reads as
     * null, parses to null and gives false.
     */
    fun isStoryDownloaded(storyId: Int): Boolean {
        val file =
            File(rootDir.absolutePath, "story$storyId")
        if (file.exists()) {
            val json = readJsonFile(file, "story_info");
            val downloadData: Array<DownloadData>? =
                gson.fromJson(json, Array<DownloadData>::class.java)
            if (downloadData != null) {
                for (data in downloadData) {
                    if (!data.isDownLoadComplete) {
                        return false
                    }
                }
                return true
            }
        }

        return false

    }


    /**
     * Same test as isStoryDownloaded, but takes the directory name as found on disk.
     */
    fun isStoryDirComplete(dirName: String): Boolean {
        val file = File(rootDir, dirName)
        if (file.exists()) {
            val json = readJsonFile(file, "story_info");
            val downloadData: Array<DownloadData>? =
                gson.fromJson(json, Array<DownloadData>::class.java)
            if (downloadData != null) {
                for (data in downloadData) {
                    if (!data.isDownLoadComplete) {
                        return false
                    }
                }
                return true
            }
        }

        return false

    }

    fun refreshStoryIds() {
        val mStoryIds = mutableListOf<Int>()
        val storyRoot = rootDir
        storyRoot.listFiles(FileFilter { it.isDirectory })?.let { files ->
            for (storyDir in files) {
                if (isStoryDirComplete(storyDir.name)) {
                    // For example, story42 yields 42, while a name without trailing digits adds
                    // nothing.
                    val p = Pattern.compile("\\d+$")
                    val m = p.matcher(storyDir.name)
                    // trailing digits of the directory name are the story id
                    val id = (if (m.find(0)) m.group() else null)?.toInt()
                    id?.let {
                        mStoryIds.add(it)
                    }
                } else {
                    //delete directory that hasn't been completely downloaded

                    if (!downloading)
                        // Skipped while downloading is true, so a story being fetched is not
                        // removed mid-download.
                        storyDir.deleteRecursively()

                }
            }
        }
        storyIds = ArrayList(mStoryIds)
    }


    fun deleteStory(storyId: Int) {

        File(
            rootDir.absolutePath,
            "story$storyId"
        ).deleteRecursively()
        // Rebuilds storyIds so the deleted id no longer appears.
        refreshStoryIds()

    }


    fun loadStory(id: Int): Story {
        val file = File(rootDir!!.absolutePath, "story$id")
        // Reads the entry named story, not story_info; media paths come only from files named
        // exactly cover_image.png, video.mp4 or audio.mp3 present in the directory.
        val json = readJsonFile(file, "story")
        val storyData = gson.fromJson(json, Story::class.java)
        //Empty Story object that only gets the fields copied below
        val story = Story()
        //copying id
        story.id = storyData.id
        story.name = storyData.name
        story.description = storyData.description
        story.isLandscape = storyData.isLandscape
        story.guid = storyData.guid
        val listFiles = file.listFiles(FileFilter { it.isFile })
        if (listFiles != null) {
            for (listFile in listFiles) {
                if (listFile.name == "cover_image.png") {
                    story.coverImageUrl = listFile.absolutePath
                }
                if (listFile.name == "video.mp4") {
                    story.videoUrl = listFile.absolutePath
                }
                if (listFile.name == "audio.mp3") {
                    story.audioFileUrl = listFile.absolutePath
                }


            }
        }

        return story
    }

    fun getStories(): Array<Story> {
        val tmpList = ArrayList<Story>()

        val storyRoot = rootDir
        storyRoot.listFiles(FileFilter { it.isDirectory })?.let { files ->
            for (storyDir in files) {
                if (isStoryDirComplete(storyDir.name)) {
                    // Unlike loadStory, this returns the story as stored, with no field copying or
                    // file lookup.
                    val json = readJsonFile(storyDir, "story");
                    val story = gson.fromJson(json, Story::class.java)
                    story?.let {
                        tmpList.add(it)
                    }
                } else {
                    //delete directory that hasn't been completely downloaded
                    //unless a download is currently in progress

                    if (!downloading)
                        storyDir.deleteRecursively()

                }
            }
        }
        // Lists the directories a second time so that storyIds matches what remains.
        refreshStoryIds()
        return tmpList.toTypedArray()
    }


    /**
     * dirName is the entry file name inside fileDir. The JSON is encoded before writing, and any
     * error is only printed, so the caller gets no sign of a failed write.
     */
    fun writeJsonFile(dirName: String, fileDir: File, json: String) {
        try {
            val outStream: FileOutputStream
            val dirPath = fileDir
            val encodedText = StringCodec().encode(json)
            val dir = File(dirPath, dirName)
            outStream = FileOutputStream(dir)
            val bytes = encodedText.toByteArray(Charsets.UTF_8)
            outStream.use { it.write(bytes) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Argument order is directory first, the reverse of writeJsonFile. Returns null for a missing
     * file. On a read or decode error it returns whatever was read so far, which may be the raw
     * undecoded text.
     */
    fun readJsonFile(fileDir: File, dirName: String): String? {
        var json: String? = null
        try {
            val dirPath = fileDir
            val file = File(dirPath, dirName)
            if (!file.exists()) {
                return null
            }
            val inputStream = FileInputStream(file)
            val reader = InputStreamReader(inputStream, Charsets.UTF_8)
            json = reader.use { it.readText() }
            json = StringCodec().decode(json!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

}
