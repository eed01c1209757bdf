/*
 * Binds the my-karaoke-songs layout. inflate builds the view tree, then bind looks up the back
 * button, the txtNoRecord text and the list by id. If any of them is absent, bind throws a
 * NullPointerException that names the first one missing. The constructor is private, so a binding
 * can only be obtained this way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvatix.R;

/** Binding of layout fragment_my_karaoke_songs (my karaoke songs). */
public final class FragmentKaraokeListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton backButton;
    /**
     * Bound to R.id.txtNoRecord.
     */
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentKaraokeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
            @NonNull TextView emptyView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKaraokeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKaraokeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only supplies layout params; the view is added to the
        // parent below only when asked.
        View root = inflater.inflate(R.layout.fragment_my_karaoke_songs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKaraokeListBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails it is the one reported:
        // with the back button present and txtNoRecord absent, the message names txtNoRecord.
        int id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.txtNoRecord;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The root is cast to ConstraintLayout, so bind expects this layout's own root
                    // view.
                    return new FragmentKaraokeListBinding((ConstraintLayout) rootView, backButton, emptyView, recyclerView);
                }
            }
        }
        // getResourceName yields the package:type/entry form of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
