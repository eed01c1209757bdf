package app.bitset

import byteio.ByteSource
import byteio.DataBuffer
import byteio.IoTimeout
import okhttp3.internal.http2.StreamResetException
import support.HeaderBlock
import java.io.IOException

/**
 * Reads the incoming data of a [FramedStream] into a caller-supplied buffer.
 */
class StreamSource(
    @JvmField val stream: FramedStream,
    @JvmField val maxByteCount: Long,
    @JvmField var finished: Boolean
) : ByteSource {

    @JvmField
    var source: HeaderBlock? = null

    @JvmField
    var closed: Boolean = false

    @JvmField
    val readBuffer = DataBuffer()

    // Bytes waiting to be consumed by read()
    @JvmField
    val receiveBuffer = DataBuffer()

    override fun timeout(): IoTimeout = stream.readTimeout

    override fun close() {
        // The discarded byte count is taken under the lock, but the connection's flow control is
        // updated only after the lock is released.
        val bytesToAck: Long
        synchronized(stream) {
            closed = true
            // Discard whatever was received but never read
            bytesToAck = receiveBuffer.size
            receiveBuffer.clear()
            (stream as Object).notifyAll()
        }
        // Give the discarded bytes back to the connection's flow control
        if (bytesToAck > 0L) {
            stream.connection.updateConnectionFlowControl(bytesToAck)
        }
        // This runs after closed is set, so the stream can see that its source has been closed.
        stream.cancelStreamIfNecessary()
    }

    // Returns the number of bytes placed in sink, or -1 when the stream is done.
    override fun read(sink: DataBuffer, byteCount: Long): Long {
        // Zero is allowed; if data is buffered, a zero-byte request returns 0.
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        // The loop repeats only after waitForIo returns with no data. Every other path returns or
        // throws.
        while (true) {
            var streamException: IOException? = null
            var readResult = -1L
            var shouldContinue = true

            synchronized(stream) {
                // The read only times out once the local side is done writing
                val doReadTimeout = stream.sink.finished || stream.sink.closed
                if (doReadTimeout) {
                    // The timeout is entered under the lock and left in the finally block, so a
                    // timeout can throw even after data was copied.
                    stream.readTimeout.enter()
                }

                try {
                    val errorCode = synchronized(stream) { stream.errorCode }
                    // A stream error is ignored once the peer has finished sending, so a normal
                    // end is not reported as a reset.
                    streamException = if (errorCode != null && !finished) {
                        stream.errorException
                            ?: StreamResetException(synchronized(stream) { stream.errorCode }!!)
                    } else {
                        null
                    }

                    // Closing also clears receiveBuffer, so no further data is delivered after
                    // this point.
                    if (closed) {
                        throw IOException("stream closed")
                    }

                    val available = receiveBuffer.size
                    if (available > 0L) {
                        // This copies at most byteCount bytes. Anything left stays buffered for
                        // the next read.
                        val bytesRead = receiveBuffer.q(sink, minOf(byteCount, available))
                        stream.readBytes.update(bytesRead)

                        val totalBytesReceived = stream.readBytes.unacknowledged()

                        // Once half the window is unacknowledged, send a window update
                        // so the peer can keep sending.
                        if (streamException == null &&
                            totalBytesReceived >= stream.connection.settings.initialWindowSize() / 2
                        ) {
                            stream.connection.writeWindowUpdateLater(stream.id, totalBytesReceived)
                            // Marking these bytes acknowledged restarts the count, so the same
                            // bytes are not credited twice.
                            stream.readBytes.update(acknowledged = totalBytesReceived)
                        }

                        shouldContinue = false
                        readResult = bytesRead
                    } else {
                        if (!finished && streamException == null) {
                            // No data yet: wait, then try again
                            stream.waitForIo()
                        } else {
                            shouldContinue = false
                        }
                        readResult = -1L
                    }
                } finally {
                    if (doReadTimeout) {
                        stream.readTimeout.exitAndThrowIfTimedOut()
                    }
                }
            }

            if (shouldContinue) {
                continue
            }
            // Buffered data is returned before any stored stream error is raised.
            if (readResult != -1L) {
                return readResult
            }
            // The error surfaces only when no data is left. Otherwise the result is -1 for a clean
            // end of stream.
            streamException?.let { throw it }
            return -1L
        }
    }
}
