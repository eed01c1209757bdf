/*
 * Binds the children of the activity_splash layout into one object: inflate creates the layout
 * root without attaching it, attaches it by hand when asked, and passes it to bind, which looks up
 * the Lottie animation view and the image by id. A missing child ends in a NullPointerException
 * naming that id, so a caller gets either a complete binding or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvatix.R;

public final class AnimatedHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView imageView;

    public AnimatedHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimatedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimatedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself; parent only supplies layout
        // parameters here.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimatedHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was not
        // found, and the lines after the block turn it into the message.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            return new AnimatedHeaderBinding((ConstraintLayout) rootView, animationView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
