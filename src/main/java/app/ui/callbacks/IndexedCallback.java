/*
 * A back-press callback built with an enabled flag and a position. On a back press it reads the
 * position and does nothing else.
 */
package app.ui.callbacks;

import androidx.activity.OnBackPressedCallback;

public final class IndexedCallback extends OnBackPressedCallback {

    public final int position;

    public IndexedCallback(boolean isEnabled, int index) {
        super(isEnabled);
        position = index;
    }

    private void reset() {
    }

    private void release() {
    }

    @Override
    public void handleOnBackPressed() {
        int p = position;
    }
}
