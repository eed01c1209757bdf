package app.json.adapter;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatAdapter extends TypeAdapter {
    /**
     * Reads a {@link Float} from the JSON input.
     *
     * @param in The JSON reader.
     * @return A {@link Float} instance or null if the next token is a JSON null.
     */
    @Override
    public final Object read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The value is parsed as a double and then narrowed to float, so precision beyond a float
        // is lost.
        return (float) in.nextDouble();
    }

    /**
     * Writes a {@link Float} to the JSON output.
     *
     * @param out   The JSON writer.
     * @param value The {@link Float} to write, or null to write a JSON null.
     * @throws IOException If an I/O error occurs.
     */
    @Override
    public final void write(final JsonWriter out, final Object value)
            throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
        } else {
            // A non-Float number is converted first, e.g. a Double 0.1 is written as the nearest
            // float value.
            if (!(number instanceof Float)) {
                number = number.floatValue();
            }
            out.value(number);
        }
    }
}
