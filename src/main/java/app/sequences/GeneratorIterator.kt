package app.sequences

import app.generators.GeneratorSequence

/**
 * Shared iterator for stateful sequence producers.
 */
class GeneratorIterator(
    /** Sequence descriptor holding the seed and transition action. */
    private val generator: GeneratorSequence
) : Iterator<Any?> {

    /**
     * -2 not started, -1 value handed out and next one not yet computed, 0 exhausted, 1 value
     * buffered.
     */
    private var nextState = -2
    private var nextValue: Any? = null

    /** Advance the buffered `nextValue` slot to the next node or null. */
    private fun computeNext() {
        // nextValue is non-null here, because state 0 never triggers another computation.
        nextValue = if (nextState == -2) generator.initial() else generator.next(nextValue!!)
        nextState = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) computeNext()
        return nextState == 1
    }

    override fun next(): Any? {
        if (nextState < 0) computeNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextValue
        // The next hasNext or next call computes the following value from this one.
        nextState = -1
        return result
    }
}
