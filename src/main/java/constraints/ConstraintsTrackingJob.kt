/*
 * Coroutine body that watches the constraints of one work spec: it keeps the controllers whose
 * appliesTo accepts the spec, turns each into a flow with track, merges them through
 * PlayerEventListener and hands each state with the spec to the listener. Collecting suspends
 * until the flow ends or the coroutine is cancelled.
 */
package constraints

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import model.WorkSpec

class ConstraintsTrackingJob(
    @JvmField val tracker: ConstraintControllers,
    @JvmField val workSpec: WorkSpec,
    @JvmField val listener: MatchingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutines: CoroutineScope) {

        val constraintFlows = tracker.controllers
            .filter { it.appliesTo(workSpec) }
            .map { it.track(workSpec.id) }

        val combinedFlow = PlayerEventListener(constraintFlows.toList().toTypedArray())
        // distinctUntilChanged drops a state equal to the one just sent, so the listener hears
        // only changes.
        val stateFlow = combinedFlow.distinctUntilChanged()

        stateFlow.collect(object : FlowCollector<ConstraintState> {
            override suspend fun emit(value: ConstraintState) {
                listener.onStateChanged(workSpec, value)
            }
        })
    }
}
