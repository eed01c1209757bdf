/*
 * Keeps reusable objects as a stack in a fixed-capacity array, where size counts the filled slots
 * from index 0. Release pushes onto the top, and acquire pops the most recently released object or
 * returns null when empty. Releases into a full pool are dropped.
 */
package app.pool

class ObjectPool(maxSize: Int) {

    constructor() : this(256)

    var size = 0

    val items: Array<Any?>

    init {
        if (maxSize > 0) {
            items = arrayOfNulls(maxSize)
        } else {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> acquire(): T? {
        return if (size > 0) {
            size--
            items[size].apply {
                // Clears the vacated slot so the pool keeps no reference to an object it has
                // handed out.
                items[size] = null
            } as T
        } else null
    }

    fun release(instance: Any) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    fun releaseUnique(instance: Any) : Boolean {
        // check if the instance is already in the pool
        var i = 0
        val n = size
        val p = items
        while (i < n) {
            if (p[i] === instance) {
                // Identity comparison, so an equal but distinct object is still accepted.
                throw IllegalStateException("Already in the pool!")
            }
            i++
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
