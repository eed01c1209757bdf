/*
 * Serves as one fragment base for seven screens, picked by componentType, whose switch branches
 * all run the same steps and differ only in the types they cast to. On attach it wraps the host
 * context once in a HiltContextWrapper, records injected from that context, and on the first
 * attach casts generatedComponent() and this to the screen's injector and fragment types.
 * getContext then returns that wrapper, onGetLayoutInflater clones the inflater over a fresh
 * wrapper, and generatedComponent builds one ComponentManager lazily under a lock. Before any
 * attach, getContext returns null.
 */
package app.colorfill;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.explore.adapter.ExploreFragmentInjector;
import app.karaoke.KaraokeFragment;
import app.karaoke.KaraokeFragmentInjector;
import app.karaoke.KaraokeListFragment;
import app.karaoke.KaraokeListFragmentInjector;
import app.matching.MatchingFragment;
import app.matching.MatchingFragmentInjector;
import app.profile.callbacks.ProfileFragmentInjector;

import com.torvatix.ui.explore.ExploreFragment;
import com.torvatix.ui.profile.ProfileFragment;

import components.GeneratedComponentHolder;

import managers.ComponentManager;
import managers.HiltContextWrapper;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentHolder {
    /**
     * Guards the one-time creation of generatedComponent; only generatedComponent here
     * synchronizes on it.
     */
    public final Object lock;
    /**
     * Values other than 0 to 5 fall into each switch's default branch, which treats the instance
     * as ProfileFragment.
     */
    public final int componentType; // selects which fragment subclass this instance is
    /**
     * The ensureComponentManager methods set it from H2.a_2.j on the base context; getContext
     * reads it to decide whether a fragment with no base context still gets the wrapper.
     */
    public boolean injected;
    /**
     * The wrapped context that getContext returns; built once, by the first attach or getContext
     * call that finds it null.
     */
    public HiltContextWrapper componentManager;
    /**
     * Volatile so a thread that sees it non-null outside the lock also sees the complete
     * ComponentManager published by the double-checked creation.
     */
    public volatile ComponentManager generatedComponent;
    /**
     * Becomes true on the first attach, so the cast block runs once per instance even across
     * repeated attaches or when both onAttach overloads run.
     */
    public boolean injectedFlag;

    /**
     * The subclass passes its own type number; nothing checks it against the real class until the
     * attach casts run.
     */
    public BaseHiltFragment(int componentType) {
        this.componentType = componentType;
        this.lock = new Object();
        this.injectedFlag = false;
    }

    /**
     * Same steps as the Context overload plus a check against re-attaching to a different
     * activity. Each branch calls super first, so the fragment already has its host context when
     * the wrapper is built from super.getContext().
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (componentType) {
            case 0: { // DrawListFragment
                super.onAttach(activity);
                // The condition passed to H2.a_2.d holds on a first attach, when no wrapper exists
                // yet, or when the existing wrapper resolves to this same activity; re-attaching a
                // kept instance to a new activity makes it false.
                H2.a_2.d(
                        componentManager == null || ComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                ensureComponentManager0();
                // Only the first attach does the casts; a later attach finds injectedFlag true and
                // skips them, though it still runs super and the check above.
                if (!injectedFlag) {
                    injectedFlag = true;
                    // Throws ClassCastException if the object from generatedComponent() does not
                    // implement this screen's injector; the next cast throws likewise if
                    // componentType does not match the real subclass.
                    DrawListFragmentInjector fabInterface = (DrawListFragmentInjector) generatedComponent();
                    DrawListFragment fragment = (DrawListFragment) this;
                }
                break;
            }
            // Same steps as branch 0; the branches differ only in the injector and fragment types,
            // so a change to one must be made in all seven.
            case 1: { // DrawingFragment
                super.onAttach(activity);
                H2.a_2.d(
                        componentManager == null || ComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                ensureComponentManager1();
                if (!injectedFlag) {
                    injectedFlag = true;
                    DrawingFragmentInjector fragmentInterface = (DrawingFragmentInjector) generatedComponent();
                    DrawingFragment fragment = (DrawingFragment) this;
                }
                break;
            }
            case 2: { // KaraokeFragment
                super.onAttach(activity);
                H2.a_2.d(componentManager == null || ComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager2();
                if (!injectedFlag) {
                    injectedFlag = true;
                    KaraokeFragmentInjector dialogInterface = (KaraokeFragmentInjector) generatedComponent();
                    KaraokeFragment fragment = (KaraokeFragment) this;
                }
                break;
            }
            case 3: { // KaraokeListFragment
                super.onAttach(activity);
                H2.a_2.d(componentManager == null || ComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager3();
                if (!injectedFlag) {
                    injectedFlag = true;
                    KaraokeListFragmentInjector fabInterface = (KaraokeListFragmentInjector) generatedComponent();
                    KaraokeListFragment fragment = (KaraokeListFragment) this;
                }
                break;
            }
            case 4: { // MatchingFragment
                super.onAttach(activity);
                H2.a_2.d(componentManager == null || ComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager4();
                if (!injectedFlag) {
                    injectedFlag = true;
                    MatchingFragmentInjector fabInterface = (MatchingFragmentInjector) generatedComponent();
                    MatchingFragment fragment = (MatchingFragment) this;
                }
                break;
            }
            case 5: { // ExploreFragment
                super.onAttach(activity);
                H2.a_2.d(componentManager == null || ComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager5();
                if (!injectedFlag) {
                    injectedFlag = true;
                    ExploreFragmentInjector fabInterface = (ExploreFragmentInjector) generatedComponent();
                    ExploreFragment fragment = (ExploreFragment) this;
                }
                break;
            }
            // The default label makes this branch the fallback for any componentType outside 0 to
            // 5, so the ProfileFragment cast applies to all of them.
            default: // 6: ProfileFragment
                super.onAttach(activity);
                H2.a_2.d(componentManager == null || ComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager6();
                if (!injectedFlag) {
                    injectedFlag = true;
                    ProfileFragmentInjector fabInterface = (ProfileFragmentInjector) generatedComponent();
                    ProfileFragment fragment = (ProfileFragment) this;
                }
                break;
        }
    }

    /**
     * Same steps as the Activity overload minus the re-attach check. When super.onAttach(context)
     * runs with an activity host, androidx Fragment forwards to onAttach(Activity), so that
     * overload's branch has already built the wrapper and set injectedFlag, and the steps here
     * find nothing left to do.
     */
    @Override
    public final void onAttach(Context context) {
        switch (componentType) {
            case 0: { // DrawListFragment
                super.onAttach(context);
                ensureComponentManager0();
                if (!injectedFlag) {
                    injectedFlag = true;
                    DrawListFragmentInjector fabInterface = (DrawListFragmentInjector) generatedComponent();
                    DrawListFragment fragment = (DrawListFragment) this;
                }
                break;
            }
            case 1: { // DrawingFragment
                super.onAttach(context);
                ensureComponentManager1();
                if (!injectedFlag) {
                    injectedFlag = true;
                    DrawingFragmentInjector dialogInterface = (DrawingFragmentInjector) generatedComponent();
                    DrawingFragment fragment = (DrawingFragment) this;
                }
                break;
            }
            case 2: { // KaraokeFragment
                super.onAttach(context);
                ensureComponentManager2();
                if (!injectedFlag) {
                    injectedFlag = true;
                    KaraokeFragmentInjector dialogInterface = (KaraokeFragmentInjector) generatedComponent();
                    KaraokeFragment fragment = (KaraokeFragment) this;
                }
                break;
            }
            case 3: { // KaraokeListFragment
                super.onAttach(context);
                ensureComponentManager3();
                if (!injectedFlag) {
                    injectedFlag = true;
                    KaraokeListFragmentInjector fabInterface = (KaraokeListFragmentInjector) generatedComponent();
                    KaraokeListFragment fragment = (KaraokeListFragment) this;
                }
                break;
            }
            case 4: { // MatchingFragment
                super.onAttach(context);
                ensureComponentManager4();
                if (!injectedFlag) {
                    injectedFlag = true;
                    MatchingFragmentInjector dialogInterface = (MatchingFragmentInjector) generatedComponent();
                    MatchingFragment fragment = (MatchingFragment) this;
                }
                break;
            }
            case 5: { // ExploreFragment
                super.onAttach(context);
                ensureComponentManager5();
                if (!injectedFlag) {
                    injectedFlag = true;
                    ExploreFragmentInjector dialogInterface = (ExploreFragmentInjector) generatedComponent();
                    ExploreFragment fragment = (ExploreFragment) this;
                }
                break;
            }
            default: // 6: ProfileFragment
                super.onAttach(context);
                ensureComponentManager6();
                if (!injectedFlag) {
                    injectedFlag = true;
                    ProfileFragmentInjector dialogInterface = (ProfileFragmentInjector) generatedComponent();
                    ProfileFragment fragment = (ProfileFragment) this;
                }
                break;
        }
    }

    /**
     * Every branch clones the superclass inflater with a fresh HiltContextWrapper built from that
     * inflater and this fragment, so views inflated through it get the wrapped context; this
     * wrapper is new on each call and is not the componentManager field.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (componentType) {
            case 0: { // DrawListFragment
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
            }
            case 1: { // DrawingFragment
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
            }
            case 2: { // KaraokeFragment
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
            }
            case 3: { // KaraokeListFragment
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
            }
            case 4: { // MatchingFragment
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
            }
            case 5: { // ExploreFragment
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
            }
            default: // 6: ProfileFragment
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
        }
    }

    /**
     * Returns the wrapper instead of the raw host context. Trace: before attach,
     * super.getContext() is null and injected is false, so the result is null; after attach, the
     * ensure call finds the wrapper already built and returns it. Because the ensure methods set
     * injected together with the wrapper, a true injected with a null base context still returns
     * the existing wrapper.
     */
    @Override
    public final Context getContext() {
        switch (componentType) {
            case 0: // DrawListFragment
                if (super.getContext() == null && !injected) {
                    return null;
                }
                // Also builds the wrapper here, so a caller reaching getContext with a base
                // context but before any attach-time ensure still gets one.
                ensureComponentManager0();
                return componentManager;
            case 1: // DrawingFragment
                if (super.getContext() == null && !injected) {
                    return null;
                }
                ensureComponentManager1();
                return componentManager;
            case 2: // KaraokeFragment
                if (super.getContext() == null && !injected) {
                    return null;
                }
                ensureComponentManager2();
                return componentManager;
            case 3: // KaraokeListFragment
                if (super.getContext() == null && !injected) {
                    return null;
                }
                ensureComponentManager3();
                return componentManager;
            case 4: // MatchingFragment
                if (super.getContext() == null && !injected) {
                    return null;
                }
                ensureComponentManager4();
                return componentManager;
            case 5: // ExploreFragment
                if (super.getContext() == null && !injected) {
                    return null;
                }
                ensureComponentManager5();
                return componentManager;
            default: // 6: ProfileFragment
                if (super.getContext() == null && !injected) {
                    return null;
                }
                ensureComponentManager6();
                return componentManager;
        }
    }

    /**
     * Each branch returns what m4.i.i makes from this fragment and the superclass's default
     * factory; the seven branches are identical.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (componentType) {
            case 0: // DrawListFragment
                return m4.i.i(this, super.getDefaultViewModelProviderFactory());
            case 1: // DrawingFragment
                return m4.i.i(this, super.getDefaultViewModelProviderFactory());
            case 2: // KaraokeFragment
                return m4.i.i(this, super.getDefaultViewModelProviderFactory());
            case 3: // KaraokeListFragment
                return m4.i.i(this, super.getDefaultViewModelProviderFactory());
            case 4: // MatchingFragment
                return m4.i.i(this, super.getDefaultViewModelProviderFactory());
            case 5: // ExploreFragment
                return m4.i.i(this, super.getDefaultViewModelProviderFactory());
            default: // 6: ProfileFragment
                return m4.i.i(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Creates one ComponentManager per fragment with double-checked locking: the unlocked null
     * test skips the lock once it exists, and the second test inside the lock keeps two racing
     * threads from both creating one. The result is that ComponentManager's own
     * generatedComponent(), asked again on every call.
     */
    @Override
    public final Object generatedComponent() {
        switch (componentType) {
            case 0: // DrawListFragment
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            this.generatedComponent = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponent.generatedComponent();
            case 1: // DrawingFragment
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            this.generatedComponent = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponent.generatedComponent();
            case 2: // KaraokeFragment
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            this.generatedComponent = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponent.generatedComponent();
            case 3: // KaraokeListFragment
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            this.generatedComponent = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponent.generatedComponent();
            case 4: // MatchingFragment
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            this.generatedComponent = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponent.generatedComponent();
            case 5: // ExploreFragment
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            this.generatedComponent = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponent.generatedComponent();
            default: // 6: ProfileFragment
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            this.generatedComponent = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponent.generatedComponent();
        }
    }

    /**
     * Builds the wrapper once and stores injected from H2.a_2.j on the same base context. It must
     * read super.getContext(): the overridden getContext calls this method, so calling it here
     * would recurse without end.
     */
    public void ensureComponentManager0() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.getContext(), this);
            this.injected = H2.a_2.j(super.getContext());
        }
    }

    /**
     * Same body as ensureComponentManager0; all seven share the componentManager and injected
     * fields, so whichever runs first on an instance builds the wrapper the others then find.
     */
    public void ensureComponentManager1() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.getContext(), this);
            this.injected = H2.a_2.j(super.getContext());
        }
    }

    public void ensureComponentManager2() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.getContext(), this);
            this.injected = H2.a_2.j(super.getContext());
        }
    }

    public void ensureComponentManager3() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.getContext(), this);
            this.injected = H2.a_2.j(super.getContext());
        }
    }

    public void ensureComponentManager4() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.getContext(), this);
            this.injected = H2.a_2.j(super.getContext());
        }
    }

    public void ensureComponentManager5() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.getContext(), this);
            this.injected = H2.a_2.j(super.getContext());
        }
    }

    public void ensureComponentManager6() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.getContext(), this);
            this.injected = H2.a_2.j(super.getContext());
        }
    }
}
