/*
 * Compares files by their names without extension in natural order, so numbered names sort by
 * number, for example page2 before page10. Each name is split into alternating runs of digits and
 * non-digits, the runs are compared pair by pair, and the first difference decides. Both kinds run
 * identical steps, and OfflineStorage uses NATURAL_ORDER to order page folders.
 */
package app.offline

import java.io.File
import java.util.regex.Pattern

// Orders files by name, comparing runs of digits by numeric value and other runs as text
class FileNameComparator(private val kind: Int) : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        when (kind) {
            0 -> {
                val name1 = o1.nameWithoutExtension
                // The pattern matches the empty positions where a digit meets a non-digit, in
                // either order. Each match is zero-width, so start() equals end() and the pieces
                // cover the name without gaps. A name with no such boundary stays one piece.
                val parts1 =
                    Pattern.compile("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)").matcher(name1)
                        .let { matcher ->
                            if (!matcher.find()) listOf(name1) else ArrayList<String>(10).apply {
                                var start = 0
                                do {
                                    // Adds the run before the boundary, then moves the start to
                                    // it: for page10 this adds page.
                                    add(name1.subSequence(start, matcher.start()).toString()); start = matcher.end()
                                } while (matcher.find())
                                // The tail after the last boundary, 10 for page10.
                                add(name1.subSequence(start, name1.length).toString())
                            }
                        }
                val name2 = o2.nameWithoutExtension
                val parts2 =
                    Pattern.compile("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)").matcher(name2)
                        .let { matcher ->
                            if (!matcher.find()) listOf(name2) else ArrayList<String>(10).apply {
                                var start = 0
                                do {
                                    add(name2.subSequence(start, matcher.start()).toString()); start = matcher.end()
                                } while (matcher.find())
                                add(name2.subSequence(start, name2.length).toString())
                            }
                        }
                for (i in 0 until minOf(parts1.size, parts2.size)) {
                    // Null for text runs and for digit runs beyond the Int range; those compare as
                    // text instead.
                    val n_1 = parts1[i].toIntOrNull()
                    val n_2 = parts2[i].toIntOrNull()
                    // Runs compare as numbers only when both are digits, so 2 against 10 is
                    // negative, whereas text order would put 10 first. A digit run against a text
                    // run compares as text, where digits sort before letters.
                    val r = if (n_1 != null && n_2 != null) {
                        // Leading zeros do not count, so page01 and page1 compare equal.
                        n_1.compareTo(n_2)
                    } else {
                        parts1[i].compareTo(parts2[i])
                    }
                    if (r != 0) {
                        return r
                    }
                }
                // When every shared run is equal, the name with fewer runs comes first: page
                // against page1 gives 1 - 2 = -1.
                return parts1.size - parts2.size
            }
            else -> {
                // Same steps as kind 0.
                val name1 = o1.nameWithoutExtension
                val parts1 =
                    Pattern.compile("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)").matcher(name1)
                        .let { matcher ->
                            if (!matcher.find()) listOf(name1) else ArrayList<String>(10).apply {
                                var start = 0
                                do {
                                    add(name1.subSequence(start, matcher.start()).toString()); start = matcher.end()
                                } while (matcher.find())
                                add(name1.subSequence(start, name1.length).toString())
                            }
                        }
                val name2 = o2.nameWithoutExtension
                val parts2 =
                    Pattern.compile("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)").matcher(name2)
                        .let { matcher ->
                            if (!matcher.find()) listOf(name2) else ArrayList<String>(10).apply {
                                var start = 0
                                do {
                                    add(name2.subSequence(start, matcher.start()).toString()); start = matcher.end()
                                } while (matcher.find())
                                add(name2.subSequence(start, name2.length).toString())
                            }
                        }
                for (i in 0 until minOf(parts1.size, parts2.size)) {
                    val n_1 = parts1[i].toIntOrNull()
                    val n_2 = parts2[i].toIntOrNull()
                    val r = if (n_1 != null && n_2 != null) {
                        n_1.compareTo(n_2)
                    } else {
                        parts1[i].compareTo(parts2[i])
                    }
                    if (r != 0) {
                        return r
                    }
                }
                return parts1.size - parts2.size
            }
        }
    }

    companion object {
        /**
         * Holds no state, so one instance of each serves every caller.
         */
        val NATURAL_ORDER = FileNameComparator(0)
        val NATURAL_ORDER_DUP = FileNameComparator(1)
    }
}
