/*
 * Presents a FlatMap's keys as a mutable set. The class holds no state except backing, so size,
 * membership, iteration, adding and removing all read or change that map. Bulk changes call
 * ensureMutable on the map before running AbstractMutableSet's default loops. Java serialization
 * substitutes a SerializedSet, but only once the map is built.
 */
package serial.map

import java.io.NotSerializableException
import java.io.Serializable

internal class FlatSet : AbstractMutableSet<Any?>, Serializable {
    val backing: FlatMap

    constructor() : this(FlatMap()) {}

    constructor(backing: FlatMap) {
        this.backing = backing
    }

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        if (!backing.isBuilt) throw NotSerializableException("The set cannot be serialized while it is being built.")
        return SerializedSet(this, 1)
    }

    override val size: Int get() = backing.size

    override fun add(element: Any?): Boolean {
        // Reports a change only when putIndex returns a non-negative index.
        return backing.putIndex(element) >= 0
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        // The check runs before delegating, so it also runs when elements is empty.
        backing.ensureMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override operator fun contains(element: Any?): Boolean {
        return backing.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override operator fun iterator(): MutableIterator<Any?> {
        return FlatMapIterator(backing, 1)
    }

    override fun remove(element: Any?): Boolean {
        backing.ensureMutable()
        val index = backing.indexOf(element)
        // An element that is not in the map gives a negative index, so nothing is removed.
        if (index < 0) return false
        backing.removeAt(index)
        return true
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        backing.ensureMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        backing.ensureMutable()
        return super.retainAll(elements)
    }

    companion object {
        val EMPTY = FlatSet(FlatMap.EMPTY)
    }
}
