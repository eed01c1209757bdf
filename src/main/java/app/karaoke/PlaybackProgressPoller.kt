/*
 * Every 500 ms, until its scope is cancelled, updates PlayerFragment's seek bar on the main thread
 * from the current player position.
 */
package app.karaoke

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.pollPlaybackProgress(owner: PlayerFragment) {
    while (isActive) {
        delay(500)
        withContext(Dispatchers.Main) { SeekBarProgressUpdater(owner).update() }
    }
}
