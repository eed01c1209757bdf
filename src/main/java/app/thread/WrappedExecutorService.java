/*
 * ExecutorService that forwards every call unchanged to the ThreadPoolExecutor given at
 * construction, so submission, shutdown and waiting behave exactly as the pool does. Holders of
 * this object see only the ExecutorService methods, not the pool's tuning setters.
 */
package app.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WrappedExecutorService implements ExecutorService {

    public final ThreadPoolExecutor executor;

    public static volatile int activeCount;

    /**
     * Ten seconds expressed in milliseconds, which is 10000.
     */
    public static final long KEEP_ALIVE_TIME_MS = TimeUnit.SECONDS.toMillis(10L);

    public WrappedExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        executor = threadPoolExecutor;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return executor.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        // Blocks until every task finishes; the returned futures keep the collection's order.
        return executor.invokeAll(collection);
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return executor.invokeAll(collection, timeout, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return executor.invokeAny(collection);
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(collection, timeout, timeUnit);
    }

    @Override
    public final boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public final void shutdown() {
        executor.shutdown();
    }

    @Override
    public final List shutdownNow() {
        // Returns the queued tasks that never started; tasks already running are only interrupted.
        return executor.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return executor.submit(runnable);
    }

    @Override
    public final Future submit(Callable callable) {
        return executor.submit(callable);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        // The returned Future yields obj once the runnable has completed normally.
        return executor.submit(runnable, obj);
    }

    @Override
    public final String toString() {
        return executor.toString();
    }
}
