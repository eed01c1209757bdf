package app.karaoke

import ffmpeg.runFfmpeg
import commands.FfmpegCommands
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Mixes the singer's recording with the karaoke instrumental track via
 * ffmpeg on the IO dispatcher. For audio it then fetches the cover image and
 * runs a second ffmpeg command built from the mix, the cover image and the
 * song name. The result is stored in [KaraokePlayerFragment2.localPath] and
 * the finish step runs on the main thread; a failed mix runs the error step
 * on the main thread instead.
 */
internal suspend fun exportMixCoroutine(fragment: KaraokePlayerFragment2) {
    val mySingAudioPath = fragment.viewModel.query.toString()
    // The current time in ms names the file; the extension follows isVideo.
    val outputMixPath =
        "${fragment.karaokeTempDir.absolutePath}/${System.currentTimeMillis()}${if (fragment.isVideo) ".mp4" else ".mp3"}"

    // Video: the voice input keeps its video stream copied. The instrumental is set to 70% volume
    // and padded with silence, so -shortest ends the output when the recording ends.
    val command = if (fragment.isVideo) {
        arrayOf(
            "-i", mySingAudioPath,
            "-i", fragment.karaoke.instrumentalMusicPath,
            "-filter_complex",
            "[1:a]volume=0.7,apad[A];[0:a][A]amerge[out]",
            "-c:v", "copy",
            "-map", "0:v",
            "-map", "[out]",
            "-y", "-shortest",
            "-preset", "ultrafast",
            outputMixPath
        )
    } else {
        // Audio: instrumental weighted 0.3 against voice 1.0, ending with the shorter input.
        arrayOf(
            "-y",
            "-i", fragment.karaoke.instrumentalMusicPath,
            "-i", mySingAudioPath,
            "-filter_complex",
            "amix=inputs=2:duration=shortest:dropout_transition=2:weights='0.3 1.0'",
            outputMixPath
        )
    }

    val mixStatus = withContext(Dispatchers.IO) {
        runFfmpeg(command)
    }
    if (!mixStatus) {
        withContext(Dispatchers.Main) {
            ShowMixErrorCoroutine(fragment)
        }
        return
    }

    val mp3OutputPath =
        "${fragment.karaokeTempDir.absolutePath}/${System.currentTimeMillis()}.mp3"
    var coverImagePath: String? = null

    // Video never gets the metadata pass; false here sends localPath to the raw mix.
    val writeMetadataStatus = if (fragment.isVideo) {
        false
    } else {
        // coverImagePath may be null; it is passed to the metadata command as it is.
        coverImagePath = withContext(Dispatchers.IO) {
            coverImageSaverCoroutine(fragment)
        }
        val metaCommand = FfmpegCommands.metadataCommand(
            outputMixPath, mp3OutputPath, coverImagePath, fragment.karaoke.name
        )
        withContext(Dispatchers.IO) {
            runFfmpeg(metaCommand)
        }
    }

    // A failed metadata pass falls back to the mix without metadata.
    fragment.localPath =
        if (fragment.isVideo || !writeMetadataStatus) outputMixPath else mp3OutputPath

    withContext(Dispatchers.Main) {
        @Suppress("UNCHECKED_CAST")
        (SuccessNavigator(fragment, null) as suspend CoroutineScope.() -> Any?).invoke(this)
    }
}
