/*
 * Builds eight PianoKey entries when constructed, one for each position from 0 to 7, each holding
 * the raw-resource ids of its normal, xyro and p sound samples.
 */
package app.piano

import android.content.Context

class PianoKeyLoader(val context: Context) {

    val keys: ArrayList<PianoKey> = ArrayList(8)

    init {
        val loadedKeys = Array(8) { position ->
            PianoKey().apply {
                voiceId = 0
                xyroVoiceId = 0
                gitarVoiceId = 0
                isPressed = false
                imageButton = null
                fingerID = -1
                this.position = position

                // getIdentifier returns 0 when no raw resource has that name; position 3, for
                // example, looks up normal3, xyro3 and p3.
                voiceId = context.resources.getIdentifier("normal$position", "raw", context.packageName)
                xyroVoiceId = context.resources.getIdentifier("xyro$position", "raw", context.packageName)
                gitarVoiceId = context.resources.getIdentifier("p$position", "raw", context.packageName)
            }
        }
        keys.addAll(loadedKeys)
    }
}
