/*
 * Binds drawing_category_item_view, a ConstraintLayout holding a MaterialCardView, an ImageView
 * and a CoustomTextView, into a holder for one item. inflate builds the tree and defers to bind,
 * which resolves the three children by their layout ids and throws with the first missing id's
 * resource name. The fields are named by position rather than by id: firstView, secondView and
 * thirdView map to card_main, img_main and txt.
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
import com.torvatix.classes.CoustomTextView;

public final class DrawingCategoryItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Found through R.id.card_main.
     */
    @NonNull
    public final MaterialCardView firstView;
    /**
     * Found through R.id.img_main.
     */
    @NonNull
    public final ImageView secondView;
    /**
     * Found through R.id.txt. Its type is the app's CoustomTextView, so the view with that id must
     * be of that class.
     */
    @NonNull
    public final CoustomTextView thirdView;

    public DrawingCategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView firstView, @NonNull ImageView secondView, @NonNull CoustomTextView thirdView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawingCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawingCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachToParent false gives the root layout params built for that
        // parent without adding it, and attachment is left to the caller.
        View root = inflater.inflate(R.layout.drawing_category_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawingCategoryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card_main;
            MaterialCardView firstView = ViewBindings.findChildViewById(rootView, R.id.card_main);
            if (firstView == null) {
                break missingId;
            }
            id = R.id.img_main;
            ImageView secondView = ViewBindings.findChildViewById(rootView, R.id.img_main);
            if (secondView == null) {
                break missingId;
            }
            id = R.id.txt;
            CoustomTextView thirdView = ViewBindings.findChildViewById(rootView, R.id.txt);
            if (thirdView == null) {
                break missingId;
            }
            return new DrawingCategoryItemBinding((ConstraintLayout) rootView, firstView, secondView, thirdView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
