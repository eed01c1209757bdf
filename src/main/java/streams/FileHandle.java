/*
 * Shares one RandomAccessFile among sources, using a count so the file outlives close while any
 * source is open. newSource raises openCount, and close marks the handle closed but releases the
 * file only if the count is zero at that moment. The ReentrantLock guards the closed flag and the
 * count, while reads of the file itself synchronize on the handle. After close, newSource and size
 * throw IllegalStateException.
 */
package streams;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {
    public final RandomAccessFile file;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Once true it is never reset, so a closed handle cannot be reopened.
     */
    public boolean closed;
    /**
     * Raised by newSource; while it is above zero, close sets the flag but leaves the file open.
     */
    public int openCount;

    public FileHandle(RandomAccessFile randomAccessFile) {
        this.file = randomAccessFile;
    }

    @Override
    public final void close() throws IOException {
        RandomAccessFile randomAccessFile;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // A second close finds closed already set and returns, so calling close twice closes
            // the file at most once.
            if (!this.closed) {
                this.closed = true;
                if (this.openCount == 0) {
                    randomAccessFile = this.file;
                } else {
                    return;
                }
            } else {
                return;
            }
        } finally {
            reentrantLock.unlock();
        }
        // The file is closed after the lock is released, under the handle's monitor, which size
        // also uses for file access.
        synchronized (this) {
            randomAccessFile.close();
        }
    }

    public final FileHandleSource newSource(long position) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Checking and incrementing under one lock means a concurrent close either sees the
            // new count or makes this call throw.
            if (!this.closed) {
                this.openCount++;
            } else {
                throw new IllegalStateException("closed");
            }
        } finally {
            reentrantLock.unlock();
        }
        return new FileHandleSource(this, position);
    }

    public final long size() throws IOException {
        long length;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            reentrantLock.unlock();
        }
        // The length is read outside the lock, so a close that starts after the check can still
        // run before this read.
        synchronized (this) {
            length = this.file.length();
        }
        return length;
    }
}
