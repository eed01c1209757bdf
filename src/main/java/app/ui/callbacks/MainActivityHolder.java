package app.ui.callbacks;

import com.torvatix.MainActivity;

/**
 * Wraps a single MainActivity reference that is fixed at construction.
 */
public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
