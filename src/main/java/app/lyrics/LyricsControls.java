/*
 * Gives typed access to the camera preview layout. bind finds the PreviewView child by id, casts
 * the root to FrameLayout and keeps both in final fields, so callers reach the preview without
 * further lookups.
 */
package app.lyrics;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvatix.R;

/** Binding of layout karaoke_camera_preview: the video mode's camera preview. */
public final class LyricsControls implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final PreviewView previewView;

    private LyricsControls(@NonNull FrameLayout root, @NonNull PreviewView previewView) {
        this.root = root;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LyricsControls bind(@NonNull View rootView) {
        int id = R.id.previewView;
        PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
        if (previewView != null) {
            // The root itself must be a FrameLayout; any other view type makes this cast throw
            // ClassCastException.
            return new LyricsControls((FrameLayout) rootView, previewView);
        }
        // Reached only when the preview child is absent; the message names its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
