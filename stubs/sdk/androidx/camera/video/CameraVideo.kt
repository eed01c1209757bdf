// Stand-in for CameraX video (androidx.camera:camera-video; Maven Central does not serve
// CameraX). Only the members the app calls. This machine has no camera, so a recording started
// on a Recorder that no bound VideoCapture feeds ends at once with a Finalize event carrying
// ERROR_SOURCE_INACTIVE, as CameraX does; nothing is written. No network.
package androidx.camera.video

import android.content.Context
import android.net.Uri
import androidx.camera.core.UseCase
import androidx.core.util.Consumer
import java.io.File
import java.util.concurrent.Executor

class FileOutputOptions private constructor(val file: File) {
    class Builder(private val file: File) {
        fun build(): FileOutputOptions = FileOutputOptions(file)
    }
}

class OutputResults(val outputUri: Uri)

open class VideoRecordEvent internal constructor(val outputOptions: FileOutputOptions) {
    class Start internal constructor(options: FileOutputOptions) : VideoRecordEvent(options)

    class Finalize internal constructor(
        options: FileOutputOptions,
        val outputResults: OutputResults,
        val error: Int,
        val cause: Throwable?,
    ) : VideoRecordEvent(options) {
        fun hasError(): Boolean = error != ERROR_NONE

        companion object {
            const val ERROR_NONE = 0
            const val ERROR_UNKNOWN = 1
            const val ERROR_FILE_SIZE_LIMIT_REACHED = 2
            const val ERROR_INSUFFICIENT_STORAGE = 3
            const val ERROR_SOURCE_INACTIVE = 4
            const val ERROR_INVALID_OUTPUT_OPTIONS = 5
            const val ERROR_ENCODING_FAILED = 6
            const val ERROR_RECORDER_ERROR = 7
            const val ERROR_NO_VALID_DATA = 8
            const val ERROR_DURATION_LIMIT_REACHED = 9
        }
    }
}

class Recording internal constructor(private val finish: () -> Unit) : AutoCloseable {
    private var closed = false
    /**
     * Pause and resume do nothing in this stub, while CameraX pauses and resumes an active
     * recording and sends Pause and Resume events.
     */
    fun pause() {}
    fun resume() {}
    fun stop() { if (!closed) { closed = true; finish() } }
    override fun close() = stop()
}

class PendingRecording internal constructor(
    private val context: Context,
    private val options: FileOutputOptions,
) {
    var audioEnabled = false
        private set

    /**
     * This stub only sets a flag, while CameraX throws SecurityException here when the
     * RECORD_AUDIO permission is not granted.
     */
    fun withAudioEnabled(): PendingRecording = apply { audioEnabled = true }

    fun start(executor: Executor, listener: Consumer<VideoRecordEvent>): Recording {
        val recording = Recording {}
        executor.execute {
            listener.accept(VideoRecordEvent.Start(options))
            listener.accept(
                VideoRecordEvent.Finalize(
                    options, OutputResults(Uri.fromFile(options.file)),
                    VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE,
                    IllegalStateException("No camera: the video source is inactive"),
                )
            )
        }
        return recording
    }
}

class Recorder private constructor() {
    fun prepareRecording(context: Context, options: FileOutputOptions): PendingRecording =
        PendingRecording(context, options)

    class Builder {
        fun build(): Recorder = Recorder()
    }
}

class VideoCapture<T> private constructor(val output: T) : UseCase() {
    companion object {
        @JvmStatic
        fun <T> withOutput(output: T): VideoCapture<T> = VideoCapture(output)
    }
}
