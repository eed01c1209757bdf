/*
 * Sink-side contract: accepts bytes from an okio Buffer and exposes a Timeout; flush may throw
 * IOException, while close is narrowed to throw no checked exception.
 */
package streams;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface DrawingRepository extends Closeable, Flushable {
    @Override
    void flush() throws IOException;

    Timeout timeout();

    void write(Buffer source, long byteCount);

    @Override
    void close();
}
