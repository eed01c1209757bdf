/*
 * Looks up Throwable's public addSuppressed(Throwable) method by reflection once, when the
 * companion is initialized, and keeps it there. The result is null when the runtime's Throwable
 * has no such method.
 */
package app.suppress

import java.lang.reflect.Method

abstract class ThrowableSupport {

    companion object {
        val addSuppressedMethod: Method? = run {
            val methods = Throwable::class.java.methods
            var found: Method? = null
            for (method in methods) {
                // Matching the single Throwable parameter as well as the name skips any other
                // overload.
                if (method.name == "addSuppressed"
                    && method.parameterTypes.size == 1
                    && method.parameterTypes[0] == Throwable::class.java
                ) {
                    found = method
                    break
                }
            }
            // Also searches for getSuppressed; the result is not kept
            for (method in methods) {
                if (method.name == "getSuppressed") break
            }
            // Callers must check this for null before invoking it.
            found
        }
    }
}
