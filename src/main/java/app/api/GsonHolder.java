package app.api;

import com.google.gson.g_2;

/**
 * Holds one shared g_2 instance for the process. The final field is never reassigned.
 */
public abstract class GsonHolder {

    public static final g_2 gson = new g_2();
}
