/*
 * Holds typed references to the main layout's loader, navigation host, bottom navigation bar and
 * status area, built either by inflating the layout or by binding an existing tree. bind searches
 * for the four views in a fixed order, stops at the first absent one and throws with its resource
 * name. The status area is not kept as a raw view: it is handed to StatusBannerBinding.bind, and
 * the nested binding that call returns is stored instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvatix.R;

/** Binding of activity_main, MainActivity's home screen. */
public final class HomeScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar loader;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final BottomNavigationView navView;
    @NonNull
    public final StatusBannerBinding statusLayout;

    public HomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loader,
            @NonNull FragmentContainerView navHostFragment, @NonNull BottomNavigationView navView,
            @NonNull StatusBannerBinding statusLayout) {
        this.rootView = rootView;
        this.loader = loader;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false but with a parent lets the parent supply layout
        // params. The addView below then attaches the root only when asked, and in that case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }
            id = R.id.nav_view;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }
            // The status area is found as a plain View because its children are resolved by
            // StatusBannerBinding.bind in the next step; anything that call throws propagates out
            // of bind.
            id = R.id.statusLayout;
            View statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }
            StatusBannerBinding binding_statusLayout = StatusBannerBinding.bind(statusLayout);
            return new HomeScreenBinding((ConstraintLayout) rootView, loader, navHostFragment, navView, binding_statusLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
