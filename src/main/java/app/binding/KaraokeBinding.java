/*
 * Binds the fragment_karaoke_sing layout, whose root must be a FrameLayout, into sixteen
 * references: the root, thirteen plain views and two nested bindings, PlayerControlsBinding and
 * LyricsControls, each built by calling its own bind on one child view. inflate creates the root
 * unattached, adds it to parent on request and hands it to bind, which checks fifteen ids in a
 * fixed order. The first missing one ends the chain with a NullPointerException naming that id, so
 * callers get either every field set or no binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylefen.lyricviewx.LyricViewX;
import com.torvatix.ui.activities.karaoke.helper.AudioRecordView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.torvatix.R;

import app.controls.PlayerControlsBinding;

import app.lyrics.LyricsControls;

public final class KaraokeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Built from the child with id controls; its views are reached through it, not through this
     * class.
     */
    @NonNull
    public final PlayerControlsBinding controlsBinding;
    @NonNull
    public final ImageButton prevButton;
    @NonNull
    public final ImageButton nextButton;
    /**
     * Built by LyricsControls.bind from the child whose id is camera_preview.
     */
    @NonNull
    public final LyricsControls lyricsControls;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final ImageButton micButton;
    @NonNull
    public final LyricViewX lyricView;
    @NonNull
    public final ConstraintLayout recordPanel;
    /**
     * Found under the id recording_wave.
     */
    @NonNull
    public final AudioRecordView audioRecordView;
    @NonNull
    public final TextView elapsedText;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Stores the references as given and checks nothing; bind is the path that ensures none is
     * null.
     */
    public KaraokeBinding(@NonNull FrameLayout rootView, @NonNull PlayerControlsBinding controlsBinding, @NonNull ImageButton prevButton, @NonNull ImageButton nextButton, @NonNull LyricsControls lyricsControls, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull ImageButton shareButton, @NonNull ImageButton micButton, @NonNull LyricViewX lyricView, @NonNull ConstraintLayout recordPanel, @NonNull AudioRecordView audioRecordView, @NonNull TextView elapsedText, @NonNull ImageButton closeButton, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.controlsBinding = controlsBinding;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.lyricsControls = lyricsControls;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.shareButton = shareButton;
        this.micButton = micButton;
        this.lyricView = lyricView;
        this.recordPanel = recordPanel;
        this.audioRecordView = audioRecordView;
        this.elapsedText = elapsedText;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the FrameLayout passed in, which is the inflated layout root when the object
        // comes from bind.
        return rootView;
    }


    @NonNull
    public static KaraokeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own XML layout parameters are not applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KaraokeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root instead of parent; parent only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_karaoke_sing, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KaraokeBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when any check fails the nested ifs fall
        // through to the throw with id still naming that view; a layout lacking micButton reports
        // micButton even though the seven earlier lookups succeeded.
        int id = R.id.controls;
        // findChildViewById searches the subtrees of the root's children, so a view may sit at any
        // depth below the root.
        View controls = ViewBindings.findChildViewById(rootView, id);
        if (controls != null) {
            // The nested binding is created as soon as controls is found, before the remaining
            // children are checked; an exception from PlayerControlsBinding.bind would surface
            // instead of the missing-id message.
            PlayerControlsBinding controlsBinding = PlayerControlsBinding.bind(controls);
            id = R.id.prevButton;
            ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton != null) {
                id = R.id.nextButton;
                ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
                if (nextButton != null) {
                    id = R.id.camera_preview;
                    View cameraPreview = ViewBindings.findChildViewById(rootView, id);
                    if (cameraPreview != null) {
                        // LyricsControls is likewise built from camera_preview before leftFrame is
                        // looked up.
                        LyricsControls lyricsControls = LyricsControls.bind(cameraPreview);
                        id = R.id.leftFrame;
                        FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
                        if (leftFrame != null) {
                            id = R.id.rightFrame;
                            FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
                            if (rightFrame != null) {
                                id = R.id.shareButton;
                                ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
                                if (shareButton != null) {
                                    id = R.id.micButton;
                                    ImageButton micButton = ViewBindings.findChildViewById(rootView, id);
                                    if (micButton != null) {
                                        id = R.id.lyricView;
                                        LyricViewX lyricView = ViewBindings.findChildViewById(rootView, id);
                                        if (lyricView != null) {
                                            id = R.id.recordPanel;
                                            ConstraintLayout recordPanel = ViewBindings.findChildViewById(rootView, id);
                                            if (recordPanel != null) {
                                                id = R.id.recording_wave;
                                                AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
                                                if (audioRecordView != null) {
                                                    id = R.id.elapsedText;
                                                    TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
                                                    if (elapsedText != null) {
                                                        id = R.id.closeButton;
                                                        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (closeButton != null) {
                                                            id = R.id.titleText;
                                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                            if (titleText != null) {
                                                                id = R.id.subtitleText;
                                                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                                if (subtitleText != null) {
                                                                    // The cast requires the layout root to be a
                                                                    // FrameLayout; any other type throws
                                                                    // ClassCastException even though all children were
                                                                    // found.
                                                                    return new KaraokeBinding((FrameLayout) rootView, controlsBinding, prevButton, nextButton, lyricsControls, leftFrame, rightFrame, shareButton, micButton, lyricView, recordPanel, audioRecordView, elapsedText, closeButton, titleText, subtitleText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the id, which becomes the message
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
