package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Extended CoroutineScope that implements AutoCloseable.
 * When you close it, all coroutines launched in this scope are cancelled.
 */

class CloseableScope(override val coroutineContext: CoroutineContext) : AutoCloseable,
    CoroutineScope {
    override fun close() {
        // Cancels the Job in the context with no cause; a context without a Job is left as is.
        coroutineContext.cancel(null)
    }
}
