/*
 * Coroutine body that waits 200 ms and then calls updateBackground on the given activity; if the
 * coroutine is cancelled during the pause, the call is skipped.
 */
package alphabet

import com.torvatix.ui.activities.alphabet.AlphabetActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AlphabetDelayedFinishJob(@JvmField val thisRef: AlphabetActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        delay(200L)
        thisRef.updateBackground()
    }
}
