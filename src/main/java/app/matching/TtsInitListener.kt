/*
 * When text-to-speech starts successfully, switches the fragment's engine to US English and logs
 * an error if that language lacks data or support. textToSpeech must already be set, or the !!
 * throws.
 */
package app.matching

import android.speech.tts.TextToSpeech
import android.util.Log
import java.util.Locale

class TtsInitListener(private val owner: MatchingImageFragment) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = owner.textToSpeech!!.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language not supported!")
            }
        }
    }
}
