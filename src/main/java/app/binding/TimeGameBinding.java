/*
 * Binds a ConstraintLayout screen with an ImageView action button, a LinearLayout for ads, a
 * FrameLayout container and a RandomLottieView. inflate produces the root, and bind looks up the
 * four children in order. bind returns a binding or throws with the name of the first missing id.
 * The root is stored twice, as rootView and as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;
import com.torvatix.ui.activities.RandomLottieView;

public final class TimeGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final RandomLottieView randomLottie;
    /**
     * This is the same object as rootView: bind passes the root, cast to ConstraintLayout, for
     * both fields.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public TimeGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionButton, @NonNull LinearLayout adContainer, @NonNull FrameLayout fragmentContainer, @NonNull RandomLottieView randomLottie, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.adContainer = adContainer;
        this.fragmentContainer = fragmentContainer;
        this.randomLottie = randomLottie;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching; the parent, if any, only supplies layout
        // params until addView runs below.
        View root = inflater.inflate(R.layout.activity_time_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeGameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup, so a break leaves the failing id. With actionButton
            // and adContainer present and fragmentContainer absent, the message names
            // fragmentContainer.
            id = R.id.actionButton;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.randomLottie;
            // If a view of another type sits under this id, the assignment throws
            // ClassCastException rather than breaking out.
            RandomLottieView randomLottie = ViewBindings.findChildViewById(rootView, R.id.randomLottie);
            if (randomLottie == null) {
                break missingId;
            }
            // The root needs no lookup, so rootLayout is just the cast root; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new TimeGameBinding((ConstraintLayout) rootView, actionButton, adContainer, fragmentContainer, randomLottie, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
