/*
 * ContextWrapper that passes every Context call to the wrapped context and adds no behaviour of
 * its own.
 */
package app.api;

import android.content.Context;
import android.content.ContextWrapper;

public final class AppContextWrapper extends ContextWrapper {

    public AppContextWrapper(Context context) {
        super(context);
    }
}
