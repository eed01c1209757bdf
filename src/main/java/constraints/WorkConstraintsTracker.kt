package constraints

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import model.WorkSpec

val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")
const val DELAY_MS = 1000L

// Tracks the constraints of the spec on a new job and reports every state change to the listener
fun ConstraintControllers.startTracking(
    workSpec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: MatchingViewModel
): Job {

    // This job is the scope's parent; cancelling the returned handle cancels the launched tracking
    // and stops reports.
    val jobHandle = Job()

    val coroutineScope = CoroutineScope(dispatcher + jobHandle)

    coroutineScope.launch(block = ConstraintsTrackingJob(this, workSpec, listener))

    return jobHandle
}
