/*
 * Transforms a Glide Resource in two modes: mode 0, used by the shared PASSTHROUGH instance, hands
 * the source back unchanged, and every other mode turns the payload's ByteBuffer into a
 * ByteArrayWrapper.
 */
package app.track;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import app.range.ArrayRange;

import app.wrapper.ByteArrayWrapper;

import app.payload.DataHolder;
import app.payload.DataPayload;

import app.buffer.BufferPool;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferTransformer implements SourceTransformer {
    public static final ByteBufferTransformer PASSTHROUGH = new ByteBufferTransformer(0);
    public final int mode;

    public ByteBufferTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource transform(Resource source, Options context) {
        // default is listed first, yet mode 0 still goes to case 0; any other value takes the
        // default branch.
        switch (mode) {
            default:
                DataPayload payload = (DataPayload) ((DataHolder) source.get()).t.b;
                ByteBuffer asReadOnlyBuffer = payload.a.d.asReadOnlyBuffer();
                AtomicReference atomicReference = BufferPool.a;
                ArrayRange arrayRange = asReadOnlyBuffer.isReadOnly() || !asReadOnlyBuffer.hasArray() ? null : new ArrayRange((byte[]) asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
                // Wraps the array directly only when arrayRange exists, its b is 0 and its c
                // equals the array length; in every other case the buffer's bytes are copied.
                if (arrayRange == null || arrayRange.b != 0 || arrayRange.c != ((byte[]) arrayRange.d).length) {
                    ByteBuffer readOnlyCopy = asReadOnlyBuffer.asReadOnlyBuffer();
                    byte[] bytes = new byte[readOnlyCopy.limit()];
                    // Rewinding to 0 makes the copy cover bytes 0 to limit() whatever position the
                    // source buffer had; limit 10 gives a 10-byte array.
                    readOnlyCopy.position(0);
                    readOnlyCopy.get(bytes);
                    return new ByteArrayWrapper(bytes);
                }
                return new ByteArrayWrapper(((ByteBuffer) asReadOnlyBuffer).array());
            case 0:
                return source;
        }
    }
}
