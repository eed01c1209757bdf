package media.text;

import e1.u_2;

public final class BundledString {

    public final String value;

    public static final String FIELD_VALUE;

    static {
        int sdkInt = u_2.a;
        // Integer.toString(0, 36) gives the key "0".
        FIELD_VALUE = Integer.toString(0, 36);
    }

    public BundledString(String value) {
        this.value = value;
    }
}
