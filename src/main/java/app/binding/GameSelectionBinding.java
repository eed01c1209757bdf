/*
 * Wraps the activity_game_selection layout in one holder for its ad container, back button and
 * list. inflate builds the view tree and passes its root to bind, which finds each view by id and
 * stores it, along with the root. Callers either inflate a new tree or bind one that already
 * exists. In both cases every field is non-null once a binding is returned, because bind throws
 * before it constructs anything if a lookup fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class GameSelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RecyclerView recyclerView;

    public GameSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer, @NonNull ImageButton backButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment stays false here and is done by hand below, so a true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_game_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. Breaking out of this block therefore
        // leaves id naming the first view that was not found, and later ids are never searched.
        missingId: {
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.imgBack;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.imgBack);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new GameSelectionBinding((ConstraintLayout) rootView, adContainer, backButton, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
