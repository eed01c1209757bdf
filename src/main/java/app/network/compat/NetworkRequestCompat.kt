/*
 * Wraps any value, null included, so that equality, hashing and string form all come from it: two
 * instances are equal exactly when their wrapped values are equal.
 */
package app.network.compat

import androidx.work.Logger

class NetworkRequestCompat(

    val wrapped: Any?

) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is NetworkRequestCompat) return false

        if (wrapped != other.wrapped) return false

        return true
    }

    override fun hashCode(): Int = wrapped?.hashCode() ?: 0

    override fun toString(): String = "NetworkRequestCompat(wrapped=$wrapped)"

    companion object {

        @JvmField
        val TAG: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
