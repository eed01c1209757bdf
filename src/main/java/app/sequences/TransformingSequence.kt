package app.sequences

import app.generators.MappingIterator
import app.iterators.FilteringIterator

/**
 * Sequence whose iterator runs the elements of [source] through [transformer].
 */
class TransformingSequence(
    /** Upstream sequence whose elements will be processed. */
    val source: Sequence<Any?>,
    /** Function applied to the elements. */
    val transformer: (Any?) -> Any?,
    val kind: Int
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        // Kind 0 maps and any other kind filters; each call returns a fresh iterator.
        return when(kind) {
            0 -> MappingIterator(this)
            else -> FilteringIterator(this)
        }
    }

}
