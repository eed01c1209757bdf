package streams;

import app.ui.callbacks.AppHelpers;

public abstract class Base64 {
    /**
     * Bytes of the standard Base64 alphabet indexed by 6-bit value: 0 maps to 'A', 63 to '/'.
     */
    public static final byte[] ALPHABET;

    static {
        // Reads the static field so that ByteString is initialized first.
        ByteString empty = ByteString.EMPTY;
        ALPHABET = AppHelpers.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        AppHelpers.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
