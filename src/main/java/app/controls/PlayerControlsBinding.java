/*
 * Binds the karaoke disc layout from a root that is already inflated. bind finds the four inner
 * views in a fixed order and returns them with the root FrameLayout. There is no inflate here, so
 * the caller must supply the view tree.
 */
package app.controls;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvatix.R;

/**
 * Binding of layout karaoke_cover_controls: the karaoke disc (frame, spinning coverFrame with the
 * coverImage, and the rootOverlay that pulses while recording).
 */
public final class PlayerControlsBinding implements ViewBinding {
    /**
     * root is the view passed to bind, not one of the looked-up children.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final FrameLayout coverFrame;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final FrameLayout rootOverlay;

    private PlayerControlsBinding(@NonNull FrameLayout root, @NonNull FrameLayout frame, @NonNull FrameLayout coverFrame,
            @NonNull ImageView coverImage, @NonNull FrameLayout rootOverlay) {
        this.root = root;
        this.frame = frame;
        this.coverFrame = coverFrame;
        this.coverImage = coverImage;
        this.rootOverlay = rootOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlayerControlsBinding bind(@NonNull View rootView) {
        // Each nested check moves id forward before its lookup, so if a view is absent, id names
        // the first missing one and the throw below reports it. frame is found under
        // controlsFrame.
        int id = R.id.controlsFrame;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
        if (frame != null) {
            id = R.id.coverFrame;
            FrameLayout coverFrame = ViewBindings.findChildViewById(rootView, id);
            if (coverFrame != null) {
                id = R.id.coverImage;
                ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                if (coverImage != null) {
                    id = R.id.rootOverlay;
                    FrameLayout rootOverlay = ViewBindings.findChildViewById(rootView, id);
                    if (rootOverlay != null) {
                        // rootView must be a FrameLayout, or this cast throws.
                        return new PlayerControlsBinding((FrameLayout) rootView, frame, coverFrame, coverImage, rootOverlay);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
