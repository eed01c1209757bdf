/*
 * Binds the views of layout editor_glowingpen. inflate builds the layout and hands its root to
 * bind, which finds each required child by id. bind either returns a binding holding all of them
 * or throws, naming the first id it could not find. The root must be a ConstraintLayout, because
 * bind casts it. Every field is final and is set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.torvatix.R;
import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPen2View;

public final class ActivityColorFillGlowingPenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout canvasPanel;
    @NonNull
    public final GlowingPen2View glowingView;
    @NonNull
    public final ImageButton buttonRedo;
    @NonNull
    public final ImageButton buttonBrush;
    @NonNull
    public final ImageButton buttonEraser;
    @NonNull
    public final ImageButton buttonUndo;
    /**
     * This field holds the view whose id is button_clear (see bind).
     */
    @NonNull
    public final ImageButton buttonZoom;
    @NonNull
    public final RecyclerView recyclerPalette;
    @NonNull
    public final RelativeLayout containerEditorPanel;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView textTitle;

    /**
     * Takes the views in field order. Only bind checks that each one exists, so direct callers
     * must pass real views themselves.
     */
    public ActivityColorFillGlowingPenBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout canvasPanel, @NonNull GlowingPen2View glowingView, @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonBrush, @NonNull ImageButton buttonEraser, @NonNull ImageButton buttonUndo, @NonNull ImageButton buttonZoom, @NonNull RecyclerView recyclerPalette, @NonNull RelativeLayout containerEditorPanel, @NonNull MaterialToolbar toolbar, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.canvasPanel = canvasPanel;
        this.glowingView = glowingView;
        this.buttonRedo = buttonRedo;
        this.buttonBrush = buttonBrush;
        this.buttonEraser = buttonEraser;
        this.buttonUndo = buttonUndo;
        this.buttonZoom = buttonZoom;
        this.recyclerPalette = recyclerPalette;
        this.containerEditorPanel = containerEditorPanel;
        this.toolbar = toolbar;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityColorFillGlowingPenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityColorFillGlowingPenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the root itself rather than the
        // parent, so bind searches the right tree. The parent still supplies layout params, and
        // the root is added by hand below.
        View root = inflater.inflate(R.layout.editor_glowingpen, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityColorFillGlowingPenBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so after a break it names the view that was
        // missing.
        int id;
        // A labelled block: any failed lookup breaks straight to the throw below, and only a
        // complete set of views reaches the return.
        missingId: {
            id = R.id.canvas_panel;
            FrameLayout canvasPanel = ViewBindings.findChildViewById(rootView, R.id.canvas_panel);
            if (canvasPanel == null) {
                break missingId;
            }
            id = R.id.glowingView;
            GlowingPen2View glowingView = ViewBindings.findChildViewById(rootView, R.id.glowingView);
            if (glowingView == null) {
                break missingId;
            }
            id = R.id.button_redo;
            ImageButton buttonRedo = ViewBindings.findChildViewById(rootView, R.id.button_redo);
            if (buttonRedo == null) {
                break missingId;
            }
            id = R.id.button_brush;
            ImageButton buttonBrush = ViewBindings.findChildViewById(rootView, R.id.button_brush);
            if (buttonBrush == null) {
                break missingId;
            }
            id = R.id.button_eraser;
            ImageButton buttonEraser = ViewBindings.findChildViewById(rootView, R.id.button_eraser);
            if (buttonEraser == null) {
                break missingId;
            }
            id = R.id.button_undo;
            ImageButton buttonUndo = ViewBindings.findChildViewById(rootView, R.id.button_undo);
            if (buttonUndo == null) {
                break missingId;
            }
            id = R.id.button_clear;
            // The button_clear view is stored in buttonZoom.
            ImageButton buttonZoom = ViewBindings.findChildViewById(rootView, R.id.button_clear);
            if (buttonZoom == null) {
                break missingId;
            }
            id = R.id.recycler_palette;
            RecyclerView recyclerPalette = ViewBindings.findChildViewById(rootView, R.id.recycler_palette);
            if (recyclerPalette == null) {
                break missingId;
            }
            id = R.id.container_editor_panel;
            RelativeLayout containerEditorPanel = ViewBindings.findChildViewById(rootView, R.id.container_editor_panel);
            if (containerEditorPanel == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
            if (textTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityColorFillGlowingPenBinding((ConstraintLayout) rootView, canvasPanel, glowingView, buttonRedo, buttonBrush, buttonEraser, buttonUndo, buttonZoom, recyclerPalette, containerEditorPanel, toolbar, textTitle);
        }
        // getResourceName gives the full name in the form package:type/entry. For example, a
        // missing toolbar ends the message with id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
