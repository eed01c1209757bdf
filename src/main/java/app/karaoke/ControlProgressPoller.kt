/*
 * Every 500 ms, until the calling scope is cancelled, switches to the main thread and copies the
 * player position onto the seek bar.
 */
package app.karaoke

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.pollControlProgress(owner: KaraokePlayerFragment2) {
    while (isActive) {
        delay(500) // check every 500ms
        withContext(Dispatchers.Main) { ControlProgressUpdater(owner).update() }
    }
}
