/*
 * Binds the item_matching layout, a ConstraintLayout root holding a FrameLayout card and an
 * ImageView. The inflate overloads inflate the layout and hand the root to bind. bind looks up
 * both children by id and either returns a binding holding them or throws, naming the first one
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class MatchingItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout cardImage;
    @NonNull
    public final ImageView catImage;

    public MatchingItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cardImage, @NonNull ImageView catImage) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.catImage = catImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so the parent is used only to build layout params;
        // attaching happens explicitly below, and only when asked.
        View root = inflater.inflate(R.layout.item_matching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchingItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the id that failed. If
        // card_image is found but cat_image is absent, the message ends with the full resource
        // name of cat_image.
        missingId: {
            id = R.id.card_image;
            FrameLayout cardImage = ViewBindings.findChildViewById(rootView, R.id.card_image);
            if (cardImage == null) {
                break missingId;
            }
            id = R.id.cat_image;
            ImageView catImage = ViewBindings.findChildViewById(rootView, R.id.cat_image);
            if (catImage == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new MatchingItemBinding((ConstraintLayout) rootView, cardImage, catImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
