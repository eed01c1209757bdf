/*
 * Binds fragment_drawing_type, a ConstraintLayout holding a FrameLayout, a RecyclerView and a
 * TextView, into a holder for those three views. inflate builds the tree and calls bind, which
 * resolves frameHolder, recycler and text in that order and throws with the first missing one's
 * resource name. The inflated resource is fragment_drawing_type, not one named after the class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class FragmentDrawingFiftyOneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frameHolder;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView text;

    public FragmentDrawingFiftyOneBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameHolder, @NonNull RecyclerView recycler, @NonNull TextView text) {
        this.rootView = rootView;
        this.frameHolder = frameHolder;
        this.recycler = recycler;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDrawingFiftyOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDrawingFiftyOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This layout id is the only link between the class and its resource, and bind's lookups
        // must match children of that same layout.
        View root = inflater.inflate(R.layout.fragment_drawing_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDrawingFiftyOneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frameHolder;
            // Typed FrameLayout. A view with this id but another class fails with
            // ClassCastException instead of the missing-view message.
            FrameLayout frameHolder = ViewBindings.findChildViewById(rootView, R.id.frameHolder);
            if (frameHolder == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded; the cast then requires a
            // ConstraintLayout root.
            return new FragmentDrawingFiftyOneBinding((ConstraintLayout) rootView, frameHolder, recycler, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
