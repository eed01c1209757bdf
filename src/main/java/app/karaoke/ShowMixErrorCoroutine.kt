package app.karaoke

import android.widget.Toast

/** A failed mix: the progress dialog closes and the user is told the take was not saved. */
internal fun ShowMixErrorCoroutine(fragment: KaraokePlayerFragment2) {
    fragment.progressDialog.dismiss()
    fragment.context?.let { Toast.makeText(it, "Ok but not saved.", Toast.LENGTH_SHORT).show() }
}
