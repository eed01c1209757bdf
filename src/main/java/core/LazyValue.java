/*
 * Thread-safe lazy holder. The first getValue runs the initializer and publishes the result into u
 * with a compare-and-set. Concurrent callers may each run the initializer, but all of them return
 * the single value that won. The initializer is dropped after a successful publish, and
 * serialization writes the computed value as a KeySource.
 */
package core;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue implements kotlin.Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater;
    public volatile Function0 initializer;
    // Looked up by name through valueUpdater
    public volatile Object u = UninitializedMarker.INSTANCE;

    static {
        valueUpdater = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "u");
    }

    private final Object writeReplace() {
        return new KeySource(this.getValue());
    }

    @Override
    public final Object getValue() {
        Object current = this.u;
        UninitializedMarker marker = UninitializedMarker.INSTANCE;
        if(current != marker) {
            return current;
        }

        Function0 function = this.initializer;
        // A null initializer means another thread already published, and that thread set u before
        // clearing the initializer, so u holds the value.
        if(function != null) {
            Object newValue = function.invoke();
            AtomicReferenceFieldUpdater updater = LazyValue.valueUpdater;
            do {
                // Only the winning thread clears the initializer; a losing thread sees u changed,
                // leaves the loop and returns the winner's value from u.
                if(updater.compareAndSet(this, marker, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            } while(updater.get(this) == marker);
        }

        return this.u;
    }

    @Override
    public final boolean isInitialized() {
        return this.u != UninitializedMarker.INSTANCE;
    }

    @Override
    public final String toString() {
        return this.u == UninitializedMarker.INSTANCE ? "Lazy value not initialized yet." : String.valueOf(this.getValue());
    }
}
