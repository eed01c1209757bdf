package app.json.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends TypeAdapter {

    /**
     * Deserializes a JSON array into an {@link AtomicIntegerArray}.
     *
     * @param in the JSON reader
     * @return an {@link AtomicIntegerArray} containing the integers from the JSON array
     */
    @Override
    public final Object read(JsonReader in) throws IOException {
        // Values are buffered because the array length is only known after endArray.
        ArrayList list = new ArrayList();
        in.beginArray();
        while (in.hasNext()) {
            try {
                list.add(in.nextInt());
            } catch (NumberFormatException e) {
                // Non-integer elements surface as JsonSyntaxException instead of
                // NumberFormatException.
                throw new JsonSyntaxException(e);
            }
        }
        in.endArray();

        int size = list.size();
        // An empty JSON array gives a zero-length AtomicIntegerArray.
        AtomicIntegerArray result = new AtomicIntegerArray(size);
        for (int i = 0; i < size; i++) {
            result.set(i, ((Integer) list.get(i)).intValue());
        }

        return result;
    }

    /**
     * Serializes an {@link AtomicIntegerArray} into a JSON array.
     *
     * @param out   the JSON writer
     * @param value the {@link AtomicIntegerArray} to serialize
     * @throws IOException if an I/O error occurs
     */
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        AtomicIntegerArray array = (AtomicIntegerArray) value;
        out.beginArray();

        // Write each integer in the atomic array to the JSON output
        int i = 0;
        for (int length = array.length(); i < length; i++) {
            // Each int is widened to long only to use the long overload; the value is unchanged.
            out.value((long) array.get(i));
        }

        out.endArray();
    }
}
