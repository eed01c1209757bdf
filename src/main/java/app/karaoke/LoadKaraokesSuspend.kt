/*
 * Loads the karaoke catalogue from a raw JSON resource with Gson and reports progress on the view
 * model as Loading, then Success or Error, each published through updateState.
 */
package app.karaoke

import com.google.gson.Gson
import com.torvatix.MyApp
import com.torvatix.R
import com.torvatix.model.Karaoke
import com.torvatix.model.Resource
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Reads the bundled karaoke list and publishes loading, success or error states
internal suspend fun KaraokeViewModel.loadKaraokes() {
    updateState(Resource.Loading<List<Karaoke>>())
    try {
        val inputStream = MyApp.appContext.resources.openRawResource(R.raw.karaokes)
        val json = inputStream.bufferedReader().use { it.readText() }
        // Gson returns null for empty input, which becomes an Error just like a thrown exception.
        val karaokes = Gson().fromJson(json, Array<Karaoke>::class.java)
        if (karaokes != null) {
            updateState(Resource.Success(karaokes.toList()))
        } else {
            updateState(Resource.Error<List<Karaoke>>(null))
        }
    } catch (e: Exception) {
        updateState(Resource.Error<List<Karaoke>>(null))
    }
}

/** Publishes [resource] on primaryLiveData through KaraokeViewModel.postResource. */
internal suspend fun KaraokeViewModel.updateState(resource: Resource<*>) {
    // Hands the continuation to postResource; unless that returns COROUTINE_SUSPENDED its value
    // comes back at once, otherwise the caller waits until the continuation is resumed.
    suspendCoroutineUninterceptedOrReturn<Any?> { KaraokeViewModel.postResource(this, resource, it) }
}
