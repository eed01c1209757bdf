/*
 * Binds a ConstraintLayout screen: an included controls block, left and right ImageButtons, a
 * FrameLayout play button, a SeekBar and a title TextView. inflate builds the layout and passes
 * the root to bind. bind checks each child in turn and wraps the included block in its own
 * PlayerControlsBinding. It either returns a binding holding all of them or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.controls.PlayerControlsBinding;
import com.torvatix.R;

/** Binding of layout player_fragment (the karaoke "listen to the original" screen). */
public final class PlayerFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * This is a nested binding for the included controls layout rather than a raw view; its root
     * is the view found under R.id.controls.
     */
    @NonNull
    public final PlayerControlsBinding controls;
    @NonNull
    public final ImageButton leftButton;
    @NonNull
    public final FrameLayout playButton;
    @NonNull
    public final ImageButton rightButton;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView titleView;

    public PlayerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerControlsBinding controls, @NonNull ImageButton leftButton, @NonNull FrameLayout playButton, @NonNull ImageButton rightButton, @NonNull SeekBar seekBar, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.controls = controls;
        this.leftButton = leftButton;
        this.playButton = playButton;
        this.rightButton = rightButton;
        this.seekBar = seekBar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent false during inflation limits the parent to supplying layout
        // params; the explicit addView below is the only attachment.
        View root = inflater.inflate(R.layout.player_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The include is found as a plain View and handed to the nested bind at once, before
            // any of the remaining lookups run.
            id = R.id.controls;
            View controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }
            PlayerControlsBinding controlsBinding = PlayerControlsBinding.bind(controls);
            // From here on, id tracks the lookup in progress. If seekBar is absent, the block
            // breaks with id equal to R.id.seekBar and the message names it, even though the
            // controls and all three buttons were found.
            id = R.id.left_button;
            ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            id = R.id.play_button;
            FrameLayout playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.right_button;
            ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new PlayerFragmentBinding((ConstraintLayout) rootView, controlsBinding, leftButton, playButton, rightButton, seekBar, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
