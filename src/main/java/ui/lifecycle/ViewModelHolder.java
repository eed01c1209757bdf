package ui.lifecycle;

import androidx.lifecycle.e0_2;

public final class ViewModelHolder {
    /**
     * Starts null and stays null until assigned from outside.
     */
    public e0_2 viewModelStore;
}
