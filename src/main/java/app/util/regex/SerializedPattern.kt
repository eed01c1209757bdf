package app.util.regex

import java.io.Serializable
import java.util.regex.Pattern

/**
 * The serialized form of Regex. On deserialization, readResolve recompiles the stored text and
 * flags into a new Regex.
 */
internal class SerializedPattern(val pattern: String, val flags: Int) : Serializable {
	companion object {
		@Suppress("ConstPropertyName")
		private const val serialVersionUID: Long = 0
	}

	private fun readResolve(): Any = Regex(Pattern.compile(pattern, flags))
}
