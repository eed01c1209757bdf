/*
 * Thread with two roles, chosen by constructor. Built with a Runnable (mode 0), it drops to
 * background priority and runs the task. Built with a name (mode 1), it loops over okio
 * AsyncTimeout nodes, taking expired ones under the shared AsyncTimeout lock and running their
 * timeout handling outside it. It exits once the pending sentinel in QueueHolder comes back,
 * clearing that field first.
 */
package app.thread;

import app.ui.callbacks.AppHelpers;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

import okio.AsyncTimeout;

public final class PriorityThread extends Thread {
    public final int mode;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        mode = 0;
    }

    public PriorityThread(String str) {
        super(str);
        mode = 1;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives 9, slightly more favoured than
                // plain background.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
                super.run();
                return;
            }
            default: {
                // Takes expired nodes under the lock and handles them after releasing it;
                // stops once the pending node itself comes back.
                while (true) {
                    try {
                        ReentrantLock reentrantLock = AsyncTimeout.Companion.getLock();
                        ReentrantLock reentrantLock2 = AsyncTimeout.Companion.getLock();
                        reentrantLock2.lock();
                        AsyncTimeout timeoutNode;
                        try {
                            timeoutNode = AppHelpers.takeExpiredNode();
                            if (timeoutNode == QueueHolder.pending) {
                                // Cleared under the lock so that code checking this field sees
                                // that no watchdog thread is running any more.
                                QueueHolder.pending = null;
                                return;
                            }
                        } finally {
                            reentrantLock2.unlock();
                        }
                        if (timeoutNode != null) {
                            // Runs outside the lock, so a slow timeout handler cannot block
                            // threads that are enqueueing or removing timeouts.
                            timeoutNode.process();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }
}
