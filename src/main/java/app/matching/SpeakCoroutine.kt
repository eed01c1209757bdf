/*
 * Speaks text over muted background music, then restores the music volume after a fixed second.
 */
package app.matching

import android.os.Bundle
import android.speech.tts.TextToSpeech
import kotlinx.coroutines.delay

private suspend fun speakText(fragment: MatchingImageFragment, text: String) {
    val duration = 1000L
    val maxVolume = 1.0f
    fragment.player?.volume = 0.0f
    fragment.textToSpeech?.stop()
    val params = Bundle()
    params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, maxVolume)
    // QUEUE_FLUSH discards any pending utterance before this one.
    fragment.textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, params, "")

    delay(duration)

    // Music returns at dimmedAlpha only if musicEnabled; otherwise it stays muted.
    if (fragment.musicEnabled)  fragment.player?.volume = fragment.dimmedAlpha
    else                        fragment.player?.volume = 0.0f

}
