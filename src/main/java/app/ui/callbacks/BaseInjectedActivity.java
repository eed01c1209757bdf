/*
 * Base activity that registers a per-variant injection listener at construction, owns a lazily
 * created component manager, and ties a saved-state holder to the activity's lifetime. The
 * constructor picks the listener from variant, and generatedComponent and getComponentManager both
 * go through the lazy manager. onCreate fetches the holder from that manager and may fill its
 * extras, and onDestroy clears those extras. Every method branches on variant, but in each method
 * the branches run the same steps, so variant only changes behavior in the constructor.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.os.Bundle;

import com.torvatix.MainActivity;
import com.torvatix.ui.ixrofen.IxroFenActivity;
import com.torvatix.ui.explore.PlayerActivity;
import com.torvatix.ui.search.SearchBarActivity;
import com.torvatix.ui.upcoming.UpComingStoriesActivity;

/**
 * Shared base for several activities. variant picks which ActivityEventListener index is
 * registered: 1 IxroFenActivity (6), 2 PlayerActivity (7), 3 SearchBarActivity (10), 4
 * UpComingStoriesActivity (12), any other MainActivity (0). A subclass whose class does not match
 * its variant throws ClassCastException during construction.
 */
public abstract class BaseInjectedActivity extends h.h_2 implements K7.GeneratedComponentManager {
    // selects which concrete activity this shared base is serving
    public final int variant;
    /**
     * Volatile so the double-checked creation below holds: a thread that sees a non-null value
     * outside the lock also sees a fully constructed manager.
     */
    public volatile J7.ActivityComponentManager componentManager;
    /**
     * Dedicated monitor that guards only the one-time creation of componentManager.
     */
    public final Object lock;
    public boolean injected;
    /**
     * Stays null until onCreate runs under an application that implements
     * K7.GeneratedComponentManager, which is why onDestroy checks for null.
     */
    public d4.SavedStateHandleHolder sessionHolder;

    /**
     * Registers exactly one listener through the inherited r. The cast of this happens here, so a
     * subclass paired with the wrong variant fails as soon as it is constructed. Example: variant
     * 0, 5 or -1 all reach default and register index 0, with this cast to MainActivity.
     */
    public BaseInjectedActivity(int variant) {
        super();
        this.variant = variant;
        this.lock = new Object();
        this.injected = false;
        switch (variant) {
            case 1:
                r(new ActivityEventListener((IxroFenActivity) this, 6));
                break;
            case 2:
                r(new ActivityEventListener((PlayerActivity) this, 7));
                break;
            case 3:
                r(new ActivityEventListener((SearchBarActivity) this, 10));
                break;
            case 4:
                r(new ActivityEventListener((UpComingStoriesActivity) this, 12));
                break;
            default:
                r(new ActivityEventListener((MainActivity) this, 0));
                break;
        }
    }

    /**
     * Double-checked creation. The unlocked null test skips the lock once the manager exists. The
     * second test inside the lock stops two threads that both saw null from each building one.
     * Every caller therefore gets the same instance for the activity's lifetime.
     */
    private J7.ActivityComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            Object obj = this.lock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new J7.ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Variant 3 uses the helper above, and the other branches inline the identical steps. Each
     * variant therefore yields one manager per activity, created on first use.
     */
    public final J7.ActivityComponentManager getComponentManager() {
        switch (this.variant) {
            case 0:
                if (this.componentManager == null) {
                    Object obj = this.lock;
                    synchronized (obj) {
                        if (this.componentManager == null) {
                            this.componentManager = new J7.ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
            case 1:
                if (this.componentManager == null) {
                    Object obj2 = this.lock;
                    synchronized (obj2) {
                        if (this.componentManager == null) {
                            this.componentManager = new J7.ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
            case 2:
                if (this.componentManager == null) {
                    Object obj3 = this.lock;
                    synchronized (obj3) {
                        if (this.componentManager == null) {
                            this.componentManager = new J7.ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
            case 3:
                return lazyComponentManager();
            default:
                if (this.componentManager == null) {
                    Object obj4 = this.lock;
                    synchronized (obj4) {
                        if (this.componentManager == null) {
                            this.componentManager = new J7.ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    /**
     * Delegates to the manager, which this call creates on first use. Every branch does the same
     * thing.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            case 2:
                return getComponentManager().generatedComponent();
            case 3:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    /**
     * Passes this activity and the factory from h.h_2 to m4.i.g and returns the result,
     * identically for each variant.
     */
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return m4.i.g(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return m4.i.g(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return m4.i.g(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return m4.i.g(this, super.getDefaultViewModelProviderFactory());
            default:
                return m4.i.g(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * super.onCreate runs first, so the activity is set up before the manager is touched. The
     * holder is only fetched when the application implements K7.GeneratedComponentManager;
     * otherwise sessionHolder keeps its previous value. Example: for variant 2 under such an
     * application, the holder is stored, and if isInvalid() returns true it receives the default
     * creation extras.
     */
    @Override
    public void onCreate(Bundle bundle) {
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                if ((getApplication() instanceof K7.GeneratedComponentManager)) {
                    d4.SavedStateHandleHolder textViewHolder = getComponentManager().getSavedStateHandleHolder();
                    this.sessionHolder = textViewHolder;
                    if (textViewHolder.isInvalid()) {
                        // The cast to U0.c_2 throws ClassCastException if the default creation
                        // extras are of another type.
                        this.sessionHolder.extras = (U0.c_2) getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                super.onCreate(bundle);
                if ((getApplication() instanceof K7.GeneratedComponentManager)) {
                    d4.SavedStateHandleHolder textViewHolder2 = getComponentManager().getSavedStateHandleHolder();
                    this.sessionHolder = textViewHolder2;
                    if (textViewHolder2.isInvalid()) {
                        this.sessionHolder.extras = (U0.c_2) getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                super.onCreate(bundle);
                if ((getApplication() instanceof K7.GeneratedComponentManager)) {
                    d4.SavedStateHandleHolder textViewHolder3 = getComponentManager().getSavedStateHandleHolder();
                    this.sessionHolder = textViewHolder3;
                    if (textViewHolder3.isInvalid()) {
                        this.sessionHolder.extras = (U0.c_2) getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                super.onCreate(bundle);
                if ((getApplication() instanceof K7.GeneratedComponentManager)) {
                    d4.SavedStateHandleHolder textViewHolder4 = getComponentManager().getSavedStateHandleHolder();
                    this.sessionHolder = textViewHolder4;
                    if (textViewHolder4.isInvalid()) {
                        this.sessionHolder.extras = (U0.c_2) getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if ((getApplication() instanceof K7.GeneratedComponentManager)) {
                    d4.SavedStateHandleHolder textViewHolder5 = getComponentManager().getSavedStateHandleHolder();
                    this.sessionHolder = textViewHolder5;
                    if (textViewHolder5.isInvalid()) {
                        this.sessionHolder.extras = (U0.c_2) getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * super.onDestroy runs first, then the extras stored by onCreate are released. The null check
     * covers an onCreate that never assigned sessionHolder.
     */
    @Override
    public void onDestroy() {
        switch (this.variant) {
            case 0:
                super.onDestroy();
                d4.SavedStateHandleHolder textViewHolder = this.sessionHolder;
                if (textViewHolder != null) {
                    textViewHolder.extras = null;
                    break;
                }
                break;
            case 1:
                super.onDestroy();
                d4.SavedStateHandleHolder textViewHolder2 = this.sessionHolder;
                if (textViewHolder2 != null) {
                    textViewHolder2.extras = null;
                    break;
                }
                break;
            case 2:
                super.onDestroy();
                d4.SavedStateHandleHolder textViewHolder3 = this.sessionHolder;
                if (textViewHolder3 != null) {
                    textViewHolder3.extras = null;
                    break;
                }
                break;
            case 3:
                super.onDestroy();
                d4.SavedStateHandleHolder textViewHolder4 = this.sessionHolder;
                if (textViewHolder4 != null) {
                    textViewHolder4.extras = null;
                    break;
                }
                break;
            default:
                super.onDestroy();
                d4.SavedStateHandleHolder textViewHolder5 = this.sessionHolder;
                if (textViewHolder5 != null) {
                    textViewHolder5.extras = null;
                    break;
                }
                break;
        }
    }
}
