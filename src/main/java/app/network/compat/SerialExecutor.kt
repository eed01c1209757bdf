/*
 * Queues commands and hands them to a wrapped executor one at a time. Each execute call wraps the
 * command together with this instance in a runnable and appends it under lock. If nothing is
 * active, execute calls scheduleNext, which polls the queue head into active and submits it. While
 * active is non-null, later commands only wait in the queue. The constructor chosen sets variant,
 * which picks both the wrapper type and the cast used on submission.
 */
package app.network.compat

import app.dispatch3.DispatchRunnable

import executors.TaskExecutor

import runnables.CommandRunnable

import tasks.TaskRunnable

import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

// Runs queued tasks one at a time on the wrapped executor; variant picks the executor kind
class SerialExecutor : Executor {

    val lock: Any
    val queue: ArrayDeque<Runnable>
    /**
     * Holds the head taken by the last scheduleNext; it is null once the queue was empty when
     * polled, which lets the next execute start work at once.
     */
    var active: Runnable? = null

    val executor: Executor

    /**
     * Set to 0 for an ExecutorService, 1 for a TaskExecutor and 2 for a plain Executor by the
     * matching constructor.
     */
    val variant: Int

    constructor(executorA: TaskExecutor) {
        variant = 1
        lock = Any()
        queue = ArrayDeque<Runnable>()
        executor = executorA
    }

    constructor(executor: Executor) {
        variant = 2
        lock = Any()
        queue = ArrayDeque<Runnable>()
        this.executor = executor
    }

    constructor(executor: ExecutorService) {
        variant = 0
        lock = Any()
        queue = ArrayDeque<Runnable>()
        this.executor = executor
    }

    fun scheduleNext() {

        when (variant) {
            0 -> {
                active = queue.poll()
                active?.let { (executor as ExecutorService).execute(it) }
            }

            1 -> synchronized(lock) {
                active = queue.poll()
                active?.let { (executor as TaskExecutor).execute(it) }
            }

            else -> synchronized(lock) {
                active = queue.poll()
                active?.let { executor.execute(it) }
            }
        }
    }

    override fun execute(command: Runnable) {

        when (variant) {
            0 -> synchronized(lock) {
                queue.add(TaskRunnable(5, this, command))
                if (active == null) {
                    scheduleNext()
                }
            }

            1 -> synchronized(lock) {
                queue.add(DispatchRunnable(20, this, command))
                if (active == null) {
                    scheduleNext()
                }
            }

            else -> synchronized(lock) {
                queue.offer(CommandRunnable(17, command, this))
                if (active == null) {
                    scheduleNext()
                }
            }
        }
    }
}
