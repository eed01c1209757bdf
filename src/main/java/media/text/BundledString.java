/*
 * Wraps one string value and defines FIELD_VALUE, the base-36 text of zero, as its key.
 */
package media.text;

import androidx.media3.common.util.Util;

public final class BundledString {

    public final String value;

    public static final String FIELD_VALUE;

    static {
        int sdkInt = Util.SDK_INT;
        FIELD_VALUE = Integer.toString(0, 36);
    }

    public BundledString(String value) {
        this.value = value;
    }
}
