/*
 * Pairs a string with an integer index and defines base-36 keys for them, zero for the text and
 * one for the index.
 */
package media.text;

import e1.u_2;

public final class BundledStringInt implements Bundleable {
    public final String text;
    public final int index;

    public static final String FIELD_TEXT;
    public static final String FIELD_INDEX;

    public BundledStringInt(String text, int number) {
        this.text = text;
        this.index = number;
    }

    static {
        int sdkInt = u_2.a;
        FIELD_TEXT = Integer.toString(0, 36);
        FIELD_INDEX = Integer.toString(1, 36);
    }
}
