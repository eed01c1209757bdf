/*
 * Decodes a buffer in one of two layouts chosen by kind. Kind 0 walks a bit-packed section and
 * builds an AitEntry from each entry's control code and two URL descriptors. Any other kind reads
 * two strings, two longs and the remaining bytes into one EventEntry. Kind 0 returns null on a
 * wrong first byte or when no entry is complete.
 */
package app.subtitle;

import app.bits.BitReader;
import app.bytes.ByteReader;
import app.decoder.MetadataInputBuffer;
import app.event.EventEntry;
import app.font.FontCompat;
import app.metadata.Metadata;
import app.metadata.MetadataEntry;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class MetadataDecoder extends FontCompat {
    public final int kind;

    public MetadataDecoder(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        switch (this.kind) {
            case 0:
                // get() consumes one byte, and any first byte other than 116 rejects the buffer
                // with null.
                if (byteBuffer.get() != 116) {
                    return null;
                }
                byte[] array = byteBuffer.array();
                int limit = byteBuffer.limit();
                BitReader bits = new BitReader(array, limit);
                bits.skipBits(12);
                int sectionLength = bits.readBits(12);
                // The last four bytes are left out of the scan: with the reader at byte 3 and a
                // length of 100, entries are read while the position is below 99.
                int sectionEnd = (bits.getBytePosition() + sectionLength) - 4;
                bits.skipBits(44);
                bits.skipBytes(bits.readBits(12));
                bits.skipBits(16);
                ArrayList arrayList = new ArrayList();
                // Jumping to loopEnd after each entry skips any bytes that its descriptors left
                // unread.
                while (bits.getBytePosition() < sectionEnd) {
                    bits.skipBits(48);
                    int controlCode = bits.readBits(8);
                    bits.skipBits(4);
                    int loopLength = bits.readBits(12);
                    int loopEnd = bits.getBytePosition() + loopLength;
                    String urlBase = null;
                    String urlPath = null;
                    while (bits.getBytePosition() < loopEnd) {
                        int descriptorTag = bits.readBits(8);
                        int descriptorLength = bits.readBits(8);
                        int descriptorEnd = bits.getBytePosition() + descriptorLength;
                        // Only tags 2 and 21 are read, and other tags are skipped by the jump to
                        // descriptorEnd.
                        if (descriptorTag == 2) {
                            int protocolId = bits.readBits(16);
                            bits.skipBits(8);
                            if (protocolId == 3) {
                                // When several base strings appear, the last one wins, and the
                                // length-prefixed extensions after each base are skipped.
                                while (bits.getBytePosition() < descriptorEnd) {
                                    int baseLength = bits.readBits(8);
                                    byte[] baseBytes = new byte[baseLength];
                                    bits.readBytes(baseLength, baseBytes);
                                    urlBase = new String(baseBytes, StandardCharsets.US_ASCII);
                                    int extensionCount = bits.readBits(8);
                                    for (int j = 0; j < extensionCount; j++) {
                                        bits.skipBytes(bits.readBits(8));
                                    }
                                }
                            }
                        } else if (descriptorTag == 21) {
                            Charset charset = StandardCharsets.US_ASCII;
                            byte[] pathBytes = new byte[descriptorLength];
                            bits.readBytes(descriptorLength, pathBytes);
                            urlPath = new String(pathBytes, charset);
                        }
                        bits.setPosition(descriptorEnd * 8);
                    }
                    bits.setPosition(loopEnd * 8);
                    // An entry is kept only when both parts were found, so base "ab" and path "cd"
                    // give "abcd".
                    if (urlBase != null && urlPath != null) {
                        arrayList.add(new AitEntry(controlCode, urlBase.concat(urlPath)));
                    }
                }
                if (arrayList.isEmpty()) {
                    return null;
                }
                return new Metadata(arrayList);
            default:
                ByteReader reader = new ByteReader(byteBuffer.array(), byteBuffer.limit());
                String scheme = reader.readString();
                // getClass() throws NullPointerException on a null string, so a missing scheme or
                // value fails here.
                scheme.getClass();
                String value = reader.readString();
                value.getClass();
                long duration = reader.readLong();
                long eventId = reader.readLong();
                // Every byte after the two longs, up to the limit, is copied as the payload.
                byte[] messageData = Arrays.copyOfRange(reader.data, reader.position, reader.limit);
                return new Metadata(new MetadataEntry[]{new EventEntry(scheme, value, duration, eventId, messageData)});
        }
    }
}
