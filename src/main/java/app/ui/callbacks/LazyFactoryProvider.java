/*
 * An ObjectProvider that returns a new RetainedLifecycleHolder on every get call.
 */
package app.ui.callbacks;

import components.RetainedLifecycleHolder;
import lazy.ObjectProvider;

public final class LazyFactoryProvider implements ObjectProvider {

    @Override
    public final Object get() {
        return new RetainedLifecycleHolder();
    }
}
