package app.sequences

import app.collections.IteratorSupplier
import app.generators.GeneratorSequence

/**
 * Small helpers that convert sequences back into concrete collections.
 */
abstract class SequenceUtils : SequenceBase() {
    companion object {
        /** Wrap an iterator in a single-use sequence. */
        fun asSequence(iterator: Iterator<Any?>): Sequence<Any?> {
            // The sequence is backed by the given iterator, so its elements are consumed by the
            // first traversal.
            return ConstrainedOnceSequence(IteratorSupplier(iterator, 1))
        }

        fun generateSequence(seed: Any?, nextFunction: (Any) -> Any?): Sequence<Any?> {
            // A null seed yields an empty sequence, and nextFunction is never called.
            return if (seed == null) {
                emptySequence()
            } else {
                // Each iterator of the returned sequence starts again from the seed.
                GeneratorSequence({ seed }, nextFunction)
            }
        }

        /** Materialise a sequence into a list. */
        fun toList(g: Sequence<Any?>): List<Any?> {
            val iterator = g.iterator()
            // Zero or one element returns an immutable list without allocating an ArrayList.
            if (!iterator.hasNext()) {
                return emptyList()
            } else {
                val value = iterator.next()
                if (!iterator.hasNext()) {
                    return listOf(value)
                } else {
                    val destination = ArrayList<Any?>()
                    destination.add(value)
                    while (iterator.hasNext()) {
                        destination.add(iterator.next())
                    }
                    return destination
                }
            }
        }
    }
}
