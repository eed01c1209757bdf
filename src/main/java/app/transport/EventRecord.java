/*
 * Holds one event's fields as final public values set once by the constructor. The boxed types let
 * any of them be null, and the arrays and map keep the references they were given.
 */
package app.transport;

import java.util.HashMap;

/** One event a transport backend encodes and sends; EventBuilderBinding.build() makes it. */
public final class EventRecord {
    public final String transportName;
    public final Integer code;
    public final EventPayload encodedPayload;
    public final Long eventMillis;
    public final Long uptimeMillis;
    /**
     * This is a raw HashMap, so the compiler checks neither its key type nor its value type.
     */
    public final HashMap autoMetadata;
    public final Integer extraCode;
    public final String extraName;
    public final byte[] extraBytes;
    public final byte[] additionalBytes;

    /**
     * Each argument goes into its field in order with no checks, so nulls pass straight through.
     */
    public EventRecord(String transportName, Integer code, EventPayload encodedPayload, Long eventMillis,
            Long uptimeMillis, HashMap autoMetadata, Integer extraCode, String extraName, byte[] extraBytes,
            byte[] additionalBytes) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
        this.extraCode = extraCode;
        this.extraName = extraName;
        this.extraBytes = extraBytes;
        this.additionalBytes = additionalBytes;
    }
}
