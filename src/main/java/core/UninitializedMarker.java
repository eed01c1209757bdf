/*
 * Singleton sentinel that LazyValue compares by identity to tell an unset value from a stored
 * null.
 */
package core;

public final class UninitializedMarker {
    public static final UninitializedMarker INSTANCE;

    static {
        INSTANCE = new UninitializedMarker();
    }
}
