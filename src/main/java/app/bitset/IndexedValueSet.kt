/*
 * Stores up to ten integer slots and a bit mask of which ones have been set. Merging copies only
 * the slots marked in the other set, and slot 7 also serves as a fallback value.
 */
package app.bitset

class IndexedValueSet {
    var mask: Int = 0

    val values: IntArray = IntArray(10)
    fun valueOrDefault(): Int {
        // 0x80 is bit 7, so values[7] is returned only after index 7 was set; otherwise the result
        // is 0xffff.
        val m = mask and (0x80)
        val fb = if (m > 0)
            values[7]
        else
            0xffff
        return fb
    }

    fun mergeFrom(other: IndexedValueSet) {
        for (i in 0..9) {
            if ((other.mask and (1 shl i)) != 0) {
                setValue(i, other.values[i])
            }
        }
    }

    /**
     * Generic setter
     */
    fun setValue(index: Int, value: Int) {
        if (index < 0 || index >= values.size) return
        mask = mask or (1 shl index)
        values[index] = value
    }
}
