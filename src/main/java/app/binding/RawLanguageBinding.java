/*
 * Binds raw_language, a ConstraintLayout holding a CardView, an ImageView and a TextView. Both
 * inflate overloads end in bind. bind locates card_language, img_language and txt in that order
 * and returns a binding over them, or throws with the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class RawLanguageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;

    /**
     * Being public, the constructor lets a binding be built from views already in hand, without
     * the lookups and checks in bind.
     */
    public RawLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RawLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params during inflation; it is added to only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.raw_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RawLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card_language;
            CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_language);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.img_language;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.img_language);
            if (imageView == null) {
                break missingId;
            }
            // The title TextView is found under the id txt. If the card and the image were found
            // but this one is missing, the message names txt.
            id = R.id.txt;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.txt);
            if (titleText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new RawLanguageBinding((ConstraintLayout) rootView, cardView, imageView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
