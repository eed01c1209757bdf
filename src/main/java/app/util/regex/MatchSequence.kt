/*
 * A lazy sequence of matches; each iterator() call starts a fresh MatchIterator over these fields.
 */
package app.util.regex

internal class MatchSequence(
	val input: CharSequence,
	val startIndex: Int,
	val limit: Int,
	val nextMatch: (CharSequence, Int) -> kotlin.Pair<Int, Int>?
) : Sequence<MatchResult> {

	override fun iterator(): Iterator<MatchResult> {
		return MatchIterator(this)
	}
}
