package app.ui.callbacks;

import ui.lifecycle.BackPressedCallback;

public final class IndexedCallback extends BackPressedCallback {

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
    public void handleBackPressed() {
        int p = position;
    }
}
