/*
 * Reading contract: read takes a target Buffer and a byte count, and timeout exposes the Timeout
 * that applies to reads.
 */
package streams;

import java.io.Closeable;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
