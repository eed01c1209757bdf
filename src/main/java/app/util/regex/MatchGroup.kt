/*
 * Holds one captured group's text and its index range in the input.
 */
package app.util.regex

data class MatchGroup(val value: String, val range: IntRange)
