/*
 * Creates pool threads that wrap each task in a PriorityRunnable and run it on a PriorityThread,
 * which lowers its own priority before running. Threads are named glide-prefix-thread-N, where N
 * comes from an atomic counter, so concurrent calls get distinct numbers starting at 0.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.PriorityRunnable;

public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCount;

    public final KeySource owner;
    public final Logger2 priority;
    public final String prefix;
    public final boolean daemon;

    public NamedThreadFactory(KeySource owner, String prefix, boolean daemon) {
        // The priority is always Logger2.DEFAULT, because no constructor accepts another value.
        Logger2 priority = Logger2.DEFAULT;
        threadCount = new AtomicInteger();
        this.owner = owner;
        this.prefix = prefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable callback = new PriorityRunnable(this, runnable, 2, false);
        // Throws NullPointerException here if owner is null, before any thread is created.
        owner.getClass();
        Thread thread = new PriorityThread(callback);
        thread.setName("glide-" + prefix + "-thread-" + threadCount.getAndIncrement());
        return thread;
    }
}
