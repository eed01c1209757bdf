/*
 * Keeps one shared Gson instance, and the class is abstract so it cannot be instantiated.
 */
package app.api;

import com.google.gson.Gson;

public abstract class GsonHolder {

    public static final Gson gson = new Gson();
}
