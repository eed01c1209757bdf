/*
 * Combines Source's Buffer reads with NIO channel reads and adds helpers: buffer access, byte
 * requests, stream and string reads, Options matching and draining everything into a
 * DrawingRepository.
 */
package streams;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    boolean request(long byteCount);

    InputStream inputStream();

    String readString(Charset charset);

    int select(Options options);

    long readAll(DrawingRepository writer);
}
