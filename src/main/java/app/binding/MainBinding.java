/*
 * Binds the activity_more_apps layout: an ad container, a back image and three lists under a
 * ConstraintLayout root. inflate builds that tree and passes it to bind, which checks the five
 * child ids in order. If one is absent, bind throws and names it before any binding exists. The
 * rootLayout field is not looked up by id; it is the root itself, so rootView and rootLayout
 * always refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class MainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout adContainer;
    /**
     * Typed as ImageView rather than ImageButton, so the view with id backButton only needs to be
     * an ImageView for the cast to pass.
     */
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RecyclerView featuredList;
    @NonNull
    public final RecyclerView linkAppsList;
    @NonNull
    public final RecyclerView newAppsList;
    @NonNull
    public final ConstraintLayout rootLayout;

    public MainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer, @NonNull ImageView backButton, @NonNull RecyclerView featuredList, @NonNull RecyclerView linkAppsList, @NonNull RecyclerView newAppsList, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.featuredList = featuredList;
        this.linkAppsList = linkAppsList;
        this.newAppsList = newAppsList;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params at inflation. The addView below runs only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id gets that view's id, and a null result breaks out. For example,
        // with featuredList missing the message names featuredList, and the two later lists are
        // never searched.
        missingId: {
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.featuredList;
            RecyclerView featuredList = ViewBindings.findChildViewById(rootView, R.id.featuredList);
            if (featuredList == null) {
                break missingId;
            }
            id = R.id.linkAppsList;
            RecyclerView linkAppsList = ViewBindings.findChildViewById(rootView, R.id.linkAppsList);
            if (linkAppsList == null) {
                break missingId;
            }
            id = R.id.newAppsList;
            RecyclerView newAppsList = ViewBindings.findChildViewById(rootView, R.id.newAppsList);
            if (newAppsList == null) {
                break missingId;
            }
            // The root itself is cast here and passed twice, as rootView and as rootLayout; a root
            // that is not a ConstraintLayout throws ClassCastException at this line.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new MainBinding((ConstraintLayout) rootView, adContainer, backButton, featuredList, linkAppsList, newAppsList, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
