/*
 * Wraps a value that is already known behind kotlin.Lazy: getValue returns it directly and
 * isInitialized always reports true; LazyValue serializes itself as one of these.
 */
package core;

import java.io.Serializable;

public final class KeySource implements kotlin.Lazy, Serializable {
    public final Object value;

    public KeySource(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
