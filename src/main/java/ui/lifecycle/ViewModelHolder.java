/*
 * Mutable holder for one ViewModelStore, which stays null until a caller assigns it.
 */
package ui.lifecycle;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelHolder {
    public ViewModelStore viewModelStore;
}
