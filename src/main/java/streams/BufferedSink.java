/*
 * Adds write methods for ByteString, byte arrays and UTF-8 strings on top of DrawingRepository's
 * Buffer writes and NIO channel writes; each returns a BufferedSink.
 */
package streams;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedSink extends DrawingRepository, WritableByteChannel {
    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink write(int offset, byte[] source, int byteCount);

    BufferedSink writeUtf8(String string);
}
