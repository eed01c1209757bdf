/*
 * Holds the root, animation and title views of the loading dialog layout, which the caller has
 * already found and passes in; getRoot returns the root. The binding does no inflating and no view
 * lookup itself.
 */
package app.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of layout/loading_dialog (LoadingDialogFragment binds it by hand). */
public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView title;

    /**
     * The views are stored as given; the NonNull marks are not checked at run time.
     */
    public LoadingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView title) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
