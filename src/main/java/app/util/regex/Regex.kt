/*
 * Wraps a compiled java Pattern. When serialized, it is swapped for a SerializedPattern that holds
 * only the pattern text and its flags.
 */
package app.util.regex

import java.io.Serializable
import java.util.regex.Pattern

class Regex internal constructor(
	val pattern: Pattern
) : Serializable {

	constructor(pattern: String) : this(Pattern.compile(pattern))

	private fun writeReplace(): Any = SerializedPattern(pattern.pattern(), pattern.flags())

	override fun toString() = pattern.toString()
}
