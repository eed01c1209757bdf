package app.karaoke

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Every 500 ms, while [scope] is still active, runs the seek bar sync for
 * [fragment] on the main thread.
 */
internal suspend fun playbackTickCoroutine(
    scope: CoroutineScope,
    fragment: KaraokePlayerFragment,
) {
    while (scope.isActive) {
        // The delay comes before the first sync, so the seek bar first updates 500 ms after start.
        delay(500)
        withContext(Dispatchers.Main) {
            fragment.syncSeekBar()
        }
    }
}
