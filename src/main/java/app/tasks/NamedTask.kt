package app.tasks

import okhttp3.internal.concurrent.TaskQueue

abstract class NamedTask(val name: String, val repeating: Boolean) {
    var pool: TaskQueue? = null

    /**
     * Starts at -1 until a run time is set.
     */
    var nextRunNanos: Long = -1L

    /**
     * Runs the task. Returns the delay in nanoseconds until it should run again, or -1.
     */
    abstract fun cleanUpNanos(): Long

    /**
     * Final, so every task prints as its name.
     */
    final override fun toString(): String = name
}
