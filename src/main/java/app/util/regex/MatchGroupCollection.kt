/*
 * Presents a regex match's groups as a collection, reading positions and text from the Matcher in
 * matcher.b; a group that did not match appears as null.
 */
package app.util.regex

import m1.u_2
import java.util.regex.Matcher

internal class MatchGroupCollection(
	val matcher: u_2
) : AbstractCollection<MatchGroup?>() {

	/**
	 * Group 0 (the whole match) is counted too, so a pattern with two groups gives a size of 3.
	 */
	override val size: Int get() = (matcher.b as Matcher).groupCount() + 1

	override fun contains(element: MatchGroup?): Boolean {
		return super.contains(element)
	}

	fun groupAt(index: Int): MatchGroup? {
		val m = matcher.b as Matcher
		val range = m.start(index) until m.end(index)
		// Matcher.start returns -1 for a group that took no part in the match.
		return if (range.first >= 0) {
			MatchGroup((matcher.b as Matcher).group(index), range)
		} else {
			null
		}
	}

	override fun isEmpty(): Boolean = false

	override fun iterator(): Iterator<MatchGroup?> {
		return IntRange(0, size - 1).asSequence().map { groupAt(it) }.iterator()
	}
}
