/*
 * Binds the fragment_karaoke_effect layout, whose root must be a FrameLayout, into eleven
 * references: the root, nine plain views and one nested PlayerControlsBinding built from the child
 * with id controls. inflate creates the root unattached, attaches it on request and passes it to
 * bind, which checks ten ids in a fixed order inside a labeled block. The first missing child ends
 * the block with a NullPointerException naming that id, so callers get either a binding with every
 * field set or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.controls.PlayerControlsBinding;
import com.torvatix.R;


public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Wraps the children of the controls view; reach those views through this binding.
     */
    @NonNull
    public final PlayerControlsBinding controlsBinding;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final ImageButton fullscreenButton;
    @NonNull
    public final ImageView artworkView;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final SeekBar seekBar;

    /**
     * Stores the references as given without checks; bind is where presence is ensured.
     */
    public PlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerControlsBinding controlsBinding, @NonNull MaterialCardView cardView, @NonNull RecyclerView recyclerView, @NonNull ImageButton playButton, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull ImageButton fullscreenButton, @NonNull ImageView artworkView, @NonNull PlayerView playerView, @NonNull SeekBar seekBar) {
        this.rootView = rootView;
        this.controlsBinding = controlsBinding;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.playButton = playButton;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.fullscreenButton = fullscreenButton;
        this.artworkView = artworkView;
        this.playerView = playerView;
        this.seekBar = seekBar;
    }

    @androidx.annotation.NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's own XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root; parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.fragment_karaoke_effect, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out leaves it naming the first view not
        // found; a layout that has the eight views looked up earlier but lacks playerView reports
        // playerView.
        missingId: {
            id = R.id.controls;
            View controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }
            // Built right after controls is found and before the other children are checked, so an
            // exception from PlayerControlsBinding.bind would surface before any missing-id
            // message.
            PlayerControlsBinding controlsBinding = PlayerControlsBinding.bind(controls);
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.playButton;
            ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.leftFrame;
            FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }
            id = R.id.rightFrame;
            FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) {
                break missingId;
            }
            id = R.id.fullscreenButton;
            ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenButton == null) {
                break missingId;
            }
            id = R.id.artworkView;
            ImageView artworkView = ViewBindings.findChildViewById(rootView, id);
            if (artworkView == null) {
                break missingId;
            }
            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            // Requires the layout root to be a FrameLayout; otherwise ClassCastException, even
            // with every child present.
            return new PlayerBinding((FrameLayout) rootView, controlsBinding, cardView, recyclerView, playButton, leftFrame, rightFrame, fullscreenButton, artworkView, playerView, seekBar);
        }
        // getResourceName returns the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
