package app.worker

import androidx.work.impl.WorkerStoppedException
import app.work.WorkerTask

/** Completion handler that forwards a stop reason to the worker and ends its async trace section */
class TraceEndHandler(
    private val worker: WorkerTask,
    private val traceEnabled: Boolean,
    private val traceName: String?,
    private val owner: WorkerRunner,
) : (Throwable?) -> Unit {
    /**
     * Only a stop passes a reason to the worker. Every completion ends the trace.
     */
    override fun invoke(e: Throwable?) {
        when (e) {
            is WorkerStoppedException -> worker.stop(e.reason)
        }
        if (traceEnabled && traceName != null) {
            with(owner.configuration.tracer) {
                // The cookie must match the one used when the section began.
                endAsyncSection(traceName, owner.workSpec.hashCode())
            }
        }
    }
}
