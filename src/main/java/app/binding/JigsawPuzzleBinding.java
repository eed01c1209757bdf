/*
 * Collects the views of the activity_jigsaw_puzzle layout: an ad container, a Lottie animation,
 * the source image, a back button and the board layout. inflate builds the tree and always defers
 * to bind, so both entry points share the same checks. bind searches the five ids in order and
 * returns a holder only when all are found. Otherwise it throws a NullPointerException whose
 * message carries the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.torvatix.R;

public final class JigsawPuzzleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView puzzleImageView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RelativeLayout puzzleLayout;

    public JigsawPuzzleBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer, @NonNull LottieAnimationView animationView, @NonNull ImageView puzzleImageView, @NonNull ImageButton backButton, @NonNull RelativeLayout puzzleLayout) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.animationView = animationView;
        this.puzzleImageView = puzzleImageView;
        this.backButton = backButton;
        this.puzzleLayout = puzzleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JigsawPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JigsawPuzzleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but attachToRoot false gives the root the parent's layout
        // params. When attachToParent is true the root is added by hand, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_jigsaw_puzzle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JigsawPuzzleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animation_view);
            if (animationView == null) {
                break missingId;
            }
            // Stored as puzzleImageView, but an error here reports source_puzzle_imageview, the
            // layout id.
            id = R.id.source_puzzle_imageview;
            ImageView puzzleImageView = ViewBindings.findChildViewById(rootView, R.id.source_puzzle_imageview);
            if (puzzleImageView == null) {
                break missingId;
            }
            id = R.id.myEnglishLClose;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.myEnglishLClose);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.puzzleBoardLayout;
            // The generic lookup casts its result to RelativeLayout at this assignment, so a board
            // view of another type throws ClassCastException instead of returning null.
            RelativeLayout puzzleLayout = ViewBindings.findChildViewById(rootView, R.id.puzzleBoardLayout);
            if (puzzleLayout == null) {
                break missingId;
            }
            return new JigsawPuzzleBinding((ConstraintLayout) rootView, adContainer, animationView, puzzleImageView, backButton, puzzleLayout);
        }
        // Reached only when a lookup returned null; getResourceName converts the id held at that
        // moment into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
