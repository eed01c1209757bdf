// Stand-in for the FFmpeg runner the app calls (an FFmpeg wrapper library; no served package
// does this work for these callers). It runs no FFmpeg: it reads the command's inputs ("-i")
// and its output (the last argument), and copies the first input to the output unchanged, so
// an effect, mix or tag pass leaves the take as it was. Success is true when the output was
// written. No network.
package ffmpeg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Runs one FFmpeg command given as its arguments (without the leading "ffmpeg"). */
suspend fun runFfmpeg(args: Array<String>): Boolean = withContext(Dispatchers.IO) {
    runFfmpegBlocking(args)
}

/** Same as [runFfmpeg]; the equalizer pass calls it by this name. */
suspend fun runFfmpegCommand(args: Array<String>): Boolean = runFfmpeg(args)

/** The arguments of each command run, oldest first (for tests). */
val testCommands: MutableList<List<String>> = java.util.Collections.synchronizedList(ArrayList())

fun runFfmpegBlocking(args: Array<String>): Boolean {
    testCommands.add(args.toList())
    val inputs = args.toList().zipWithNext().filter { it.first == "-i" }.map { it.second }
    val output = args.lastOrNull() ?: return false
    val input = inputs.firstOrNull() ?: return false
    return try {
        val src = File(input)
        val dst = File(output)
        if (!src.isFile || src.absoluteFile == dst.absoluteFile) return false
        if (dst.exists() && !args.contains("-y")) return false
        dst.parentFile?.mkdirs()
        src.copyTo(dst, overwrite = true)
        true
    } catch (e: Exception) {
        false
    }
}
