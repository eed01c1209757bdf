/*
 * Builds the list of recorded karaoke files and publishes it through the view model. Loading is
 * posted first and Success with the list afterwards, each on the main thread. The directory scan
 * itself runs in the caller's context.
 */
package app.karaoke

import app.chips.FileComparator
import app.util.AudioFileChecker
import com.torvatix.MyApp
import com.torvatix.model.Karaoke
import com.torvatix.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import java.io.File

suspend fun loadKaraokeFiles(viewModel: KaraokeViewModel) {
    withContext(Dispatchers.Main) {
        viewModel.postResource(Resource.Loading<List<Karaoke>>())
    }

    val recordingsList = mutableListOf<Karaoke>()
    val context = MyApp.appContext
    val recordingsDir = File(context.applicationContext.filesDir, "my_karaoke_sing")

    // If mkdirs fails, listFiles returns null and the ?. chain skips the loop, so an empty Success
    // list is still posted.
    if (!recordingsDir.isDirectory) {
        recordingsDir.mkdirs()
    }

    recordingsDir.listFiles()?.sortedWith(FileComparator(4))?.forEach { file: File? ->
        file?.let {
            // A name ending in .mp3 or .wav is accepted without calling AudioFileChecker; other
            // files are kept only if isAudio accepts them. The match is case-sensitive, so a file
            // named song.MP3 is decided by isAudio.
            if (it.name.endsWith(".mp3") || it.name.endsWith(".wav") || AudioFileChecker.isAudio(it)) {
                recordingsList.add(
                    Karaoke(
                        name = it.name,
                        mySingPath = it.absolutePath
                    )
                )
            }
        }
    }
    withContext(Dispatchers.Main) {
        viewModel.postResource(Resource.Success(recordingsList))
    }
}

/** Publishes [resource] on secondaryLiveData (karaokeFiles) through PostSelectedAction. */
internal suspend fun KaraokeViewModel.postResource(resource: Resource<*>) {
    @Suppress("UNCHECKED_CAST")
    (PostSelectedAction(this, resource, null) as suspend CoroutineScope.() -> Unit).invoke(CoroutineScope(kotlin.coroutines.coroutineContext))
}
