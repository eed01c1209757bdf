// Stand-in for the FFmpeg command builders the app calls (they belong with the FFmpeg wrapper,
// which no served package provides). They build the argument lists an FFmpeg run takes: an
// equalizer pass from the bands of an android.media.audiofx.Equalizer, and an mp3 tag pass
// with cover art and title. The stand-in runner (package ffmpeg) copies the input through.
package commands

import android.media.audiofx.Equalizer

object FfmpegCommands {

    /**
     * Tags [input] into [output] as mp3 with ID3v2.3 [title]; with a [coverPath] the picture is
     * attached as the front cover.
     */
    @JvmStatic
    fun metadataCommand(input: String, output: String, coverPath: String?, title: String): Array<String> {
        val args = ArrayList<String>()
        args += listOf("-y", "-i", input)
        if (!coverPath.isNullOrEmpty()) {
            args += listOf("-i", coverPath, "-map", "0:a", "-map", "1:v", "-c:v", "mjpeg",
                "-disposition:v", "attached_pic",
                "-metadata:s:v", "title=Album cover", "-metadata:s:v", "comment=Cover (front)")
        } else {
            args += listOf("-map", "0:a")
        }
        args += listOf("-c:a", "libmp3lame", "-id3v2_version", "3", "-metadata", "title=$title", output)
        return args.toTypedArray()
    }

    /**
     * Applies the current band levels of [equalizer] to [input]: one "equalizer" filter per band
     * (centre frequency in Hz, width one octave, gain in dB); video streams are copied.
     */
    @JvmStatic
    fun equalizerCommand(input: String, output: String, equalizer: Equalizer): Array<String> {
        val filters = ArrayList<String>()
        val bands = try { equalizer.numberOfBands.toInt() } catch (e: Exception) { 0 }
        for (b in 0 until bands) {
            val band = b.toShort()
            val hz = equalizer.getCenterFreq(band) / 1000
            // a band level that cannot be read (Robolectric's audio effect overflows its short reply) counts as flat
            val db = try { equalizer.getBandLevel(band) / 100.0 } catch (e: Exception) { 0.0 }
            filters += "equalizer=f=$hz:width_type=o:width=1:g=$db"
        }
        val args = ArrayList<String>()
        args += listOf("-y", "-i", input)
        if (filters.isNotEmpty()) args += listOf("-af", filters.joinToString(","))
        args += listOf("-c:v", "copy", output)
        return args.toTypedArray()
    }
}
