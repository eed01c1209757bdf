/*
 * Gives typed access to the item_drawing_card layout, which has a card and two image views under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which searches for card,
 * image and thumbnail in that order. bind either returns a holder with all three or throws, naming
 * the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.torvatix.R;

public final class ItemDrawingCard implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView thumbnail;

    public ItemDrawingCard(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card, @NonNull ImageView image, @NonNull ImageView thumbnail) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDrawingCard inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDrawingCard inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root the parent's layout params without
        // adding it. Attachment happens below only on request, so a true attachToParent with a
        // null parent throws.
        View root = inflater.inflate(R.layout.item_drawing_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDrawingCard bind(@NonNull View rootView) {
        int id;
        // For example, if card and image exist but thumbnail does not, id holds R.id.thumbnail at
        // the break, and the exception message ends with thumbnail's resource name.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, R.id.card);
            if (card == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }
            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
            if (thumbnail == null) {
                break missingId;
            }
            // Requires the root to be a ConstraintLayout; otherwise the cast throws.
            return new ItemDrawingCard((ConstraintLayout) rootView, card, image, thumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
