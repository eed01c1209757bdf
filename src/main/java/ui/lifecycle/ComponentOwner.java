/*
 * A LifecycleOwner that also exposes its ComponentHost through getHost.
 */
package ui.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public interface ComponentOwner extends LifecycleOwner {

	ComponentHost getHost();
}
