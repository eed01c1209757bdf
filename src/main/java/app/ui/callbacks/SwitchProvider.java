/*
 * Returns a new instance of one of ten classes, chosen by the index fixed at construction. Indices
 * 0 to 9 each map to exactly one class.
 */
package app.ui.callbacks;

import lazy.ObjectProvider;

/**
 * Creates the view model for the given index.
 */
public final class SwitchProvider implements ObjectProvider {
    public final int providerIndex;

    public SwitchProvider(int index) {
        this.providerIndex = index;
    }

    @Override
    public final Object get() {
        // Every call builds a new object, so this provider does no caching.
        int index = providerIndex;
        if (index == 0) {
            return new R6.d();
        }
        if (index == 1) {
            return new l7.v();
        }
        if (index == 2) {
            return new U6.B();
        }
        if (index == 3) {
            return new d7.e0();
        }
        if (index == 4) {
            return new e0();
        }
        if (index == 5) {
            return new h7.i();
        }
        if (index == 6) {
            return new app.explore.adapter.U();
        }
        if (index == 7) {
            return new com.torvatix.ui.search.c();
        }
        if (index == 8) {
            return new app.subscription.A();
        }
        if (index == 9) {
            return new u7.g();
        }
        // Any index outside 0 to 9 throws AssertionError carrying that index. For example, new
        // SwitchProvider(10).get() throws with 10.
        throw new AssertionError(index);
    }
}
