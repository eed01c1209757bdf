/*
 * Gives typed access to the cover layout's views. bind looks up the pulse container and the cover
 * image by id under the given root, casts the root itself to FrameLayout, and keeps all three in
 * final fields; getRoot returns that root.
 */
package app.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvatix.R;

/** Binding of layout audio_preview: the replay screen's pulsing cover. */
public final class CoverLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout audioContainer;
    @NonNull
    public final FrameLayout pulseContainer;
    @NonNull
    public final ImageView coverImage;

    private CoverLayoutBinding(@NonNull FrameLayout audioContainer, @NonNull FrameLayout pulseContainer, @NonNull ImageView coverImage) {
        this.audioContainer = audioContainer;
        this.pulseContainer = pulseContainer;
        this.coverImage = coverImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return audioContainer;
    }

    @NonNull
    public static CoverLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the exception message below names whichever view
        // was actually missing.
        int id = R.id.pulseContainer;
        FrameLayout pulseContainer = ViewBindings.findChildViewById(rootView, id);
        if (pulseContainer != null) {
            id = R.id.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage != null) {
                // The root view must itself be a FrameLayout, or this cast throws
                // ClassCastException.
                return new CoverLayoutBinding((FrameLayout) rootView, pulseContainer, coverImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
