package util.order

import java.util.Comparator

/**
 * Natural-order comparator: [kind] 0 sorts ascending, any other value descending.
 */

public class OrderComparator(public val kind: Int) : Comparator<Comparable<Any>> {
    public companion object {
        /**
         * Comparator with ascending natural order.
         */
        @JvmField
        public val ASCENDING: OrderComparator = OrderComparator(0)

        /**
         * Comparator with descending natural order.
         */
        @JvmField
        public val DESCENDING: OrderComparator = OrderComparator(1)
    }

    public override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        when (kind) {
            // Descending swaps the arguments instead of negating the result, so a compareTo result
            // of Int.MIN_VALUE cannot overflow.
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }

    /**
     * Reverses the order represented by this comparator.
     */
    public override fun reversed(): Comparator<Comparable<Any>> =
        when (kind) {
            // The shared instances are returned; any kind other than 0 reverses to ASCENDING.
            0 -> DESCENDING
            else -> ASCENDING
        }
}
