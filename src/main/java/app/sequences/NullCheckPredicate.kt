/*
 * A lambda whose kind chooses either a null test on its argument or, for any other kind, a call to
 * GeneratorFunctions.nextFunction that ignores the argument.
 */
package app.sequences

import app.functions.GeneratorFunctions
import kotlin.jvm.internal.Lambda

class NullCheckPredicate(arity: Int, private val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when(kind) {
        0 -> value == null
        else -> GeneratorFunctions.nextFunction()
    }

    companion object {
        /** Boolean predicate shared by sequence filters. */
        @JvmField
        val instance: NullCheckPredicate = NullCheckPredicate(1, 0)
    }
}
