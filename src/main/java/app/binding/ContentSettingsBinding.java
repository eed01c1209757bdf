/*
 * Binds the matching_inside_view layout, whose FrameLayout root holds a Lottie animation view and
 * an ImageView, into a holder that exposes both. inflate creates the tree and delegates to bind.
 * bind resolves animation and then image, and if either is absent it throws a NullPointerException
 * carrying that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.torvatix.R;

public final class ContentSettingsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ImageView image;

    public ContentSettingsBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animation, @NonNull ImageView image) {
        this.rootView = rootView;
        this.animation = animation;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated resource is matching_inside_view. Pointing this binding at another layout
        // means changing this id and the lookups in bind together.
        View root = inflater.inflate(R.layout.matching_inside_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.animation;
            // Assigning to LottieAnimationView casts the found view. A view with this id but
            // another class makes bind throw ClassCastException instead of the missing-view error.
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, R.id.animation);
            if (animation == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }
            // Reached only once both lookups have returned non-null views.
            return new ContentSettingsBinding((FrameLayout) rootView, animation, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
