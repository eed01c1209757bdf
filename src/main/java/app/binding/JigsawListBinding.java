/*
 * Binds the activity_jigsaw_list layout: an ad container, a back button and three lists under a
 * ConstraintLayout root. Field names differ from the layout ids, so bind maps
 * difficulty_recyclerView to topList, imageRecyclerView to jigsawList, myEnglishLClose to
 * backButton and nextRecyclerView to midList. inflate creates the tree and hands it to bind. bind
 * looks the views up in a fixed order and, if one is missing, throws with that id's resource name
 * instead of returning a partly filled binding.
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

public final class JigsawListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final RecyclerView topList;
    @NonNull
    public final RecyclerView jigsawList;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RecyclerView midList;

    public JigsawListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer, @NonNull RecyclerView topList, @NonNull RecyclerView jigsawList, @NonNull ImageButton backButton, @NonNull RecyclerView midList) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.topList = topList;
        this.jigsawList = jigsawList;
        this.backButton = backButton;
        this.midList = midList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JigsawListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JigsawListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only provides layout params. The addView below runs
        // only on request and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_jigsaw_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JigsawListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left by break on the first null lookup. Because id was set just
        // before that lookup, the code after the block reports exactly that view.
        missingId: {
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
            if (adContainer == null) {
                break missingId;
            }
            // The view found under difficulty_recyclerView is stored as topList; the id, not the
            // field name, is what appears in the error.
            id = R.id.difficulty_recyclerView;
            RecyclerView topList = ViewBindings.findChildViewById(rootView, R.id.difficulty_recyclerView);
            if (topList == null) {
                break missingId;
            }
            id = R.id.imageRecyclerView;
            RecyclerView jigsawList = ViewBindings.findChildViewById(rootView, R.id.imageRecyclerView);
            if (jigsawList == null) {
                break missingId;
            }
            id = R.id.myEnglishLClose;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.myEnglishLClose);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.nextRecyclerView;
            RecyclerView midList = ViewBindings.findChildViewById(rootView, R.id.nextRecyclerView);
            if (midList == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new JigsawListBinding((ConstraintLayout) rootView, adContainer, topList, jigsawList, backButton, midList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
