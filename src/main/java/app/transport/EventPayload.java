package app.transport;

/** An event's encoded body: the encoding's name and its bytes. */
public final class EventPayload {
    public final String encoding;
    public final byte[] bytes;

    public EventPayload(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
