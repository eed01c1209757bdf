package app.json.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongAdapter extends TypeAdapter {
    /**
     * Reads a {@link Long} from the JSON input.
     *
     * @param in The JSON reader.
     * @return A {@link Long} instance or null if the next token is a JSON null.
     */
    @Override
    public final Object read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // A NumberFormatException from nextLong is reported as JsonSyntaxException.
            return in.nextLong();
        } catch (final NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Writes a {@link Long} to the JSON output.
     *
     * @param out   The JSON writer.
     * @param value The {@link Long} to write, or null to write a JSON null.
     * @throws IOException If an I/O error occurs.
     */
    @Override
    public final void write(final JsonWriter out, final Object value)
            throws IOException {
        final Number number = (Number) value;
        if (number == null) {
            out.nullValue();
        } else {
            // Any Number is accepted and truncated by longValue, e.g. a Double 2.9 is written as
            // 2.
            final long longValue = number.longValue();
            out.value(longValue);
        }
    }
}
