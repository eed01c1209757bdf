package app.util

import kotlin.random.Random

/** Time options for the time game's rounds. */
object Preconditions {
    /**
     * The correct (hour, minute) first, then [wrongCount] other times on five-minute marks, all
     * different from it and from each other.
     */
    @JvmStatic
    fun generateTimeOptions(hour: Int, minute: Int, wrongCount: Int): MutableList<Pair<Int, Int>> {
        val options = mutableListOf(hour to minute)
        while (options.size < wrongCount + 1) {
            val option = Random.nextInt(0, 12) to Random.nextInt(0, 12) * 5
            if (option !in options) options.add(option)
        }
        return options
    }
}
