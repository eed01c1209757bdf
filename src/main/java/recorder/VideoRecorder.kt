package recorder

import android.content.Context
import android.media.MediaRecorder
import java.io.File

/**
 * Holds the MediaRecorder of an audio take. StartRecordingCoroutine sets it up (file name and
 * path under [tempDir], source, format, encoder) and starts it; pause/resume go through
 * [mediaRecorder]; [reset] stops the take and keeps [outputFile] for the effect screen.
 */
class VideoRecorder(val context: Context, val tempDir: File? = null) {
    var isRecording: Boolean = false
    var fileName: String = ""
    var filePath: String = ""
    var recorder: MediaRecorder? = null

    /** The recorder the fragment pauses and resumes. */
    val mediaRecorder: MediaRecorder?
        get() = recorder

    /** The file of the last take. */
    val outputFile: File
        get() = File(filePath)

    /** Stops a running take (keeping its file) and frees the recorder. */
    fun reset() {
        val r = recorder ?: run { isRecording = false; return }
        try {
            r.stop()
        } catch (e: Exception) {
            // stop() throws when nothing was recorded; the file is then unusable.
        }
        try {
            r.reset()
            r.release()
        } catch (e: Exception) {
        }
        recorder = null
        isRecording = false
    }

    /** Frees the recorder without keeping state. */
    fun release() {
        reset()
    }
}
