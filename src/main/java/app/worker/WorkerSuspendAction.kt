package app.worker

import kotlinx.coroutines.CoroutineScope

/** Suspend block that runs the owner's worker inside a coroutine scope. */
fun WorkerSuspendAction(owner: WorkerRunner): suspend CoroutineScope.() -> Any? = { owner.runWorker() }
