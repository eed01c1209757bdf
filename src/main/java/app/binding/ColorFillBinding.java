package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvatix.ui.activities.colorfill.tapfill.draws.ColoringView;

import bindingcore.LayoutBinding;

/**
 * Holds direct references to the views of one inflated layout; every field is final and is set
 * only in the constructor.
 */
public final class ColorFillBinding implements LayoutBinding {

    public final ConstraintLayout rootLayout;

    public final LinearLayout panelLayout;

    public final FrameLayout topFrame;

    public final FrameLayout bottomFrame;

    public final ColoringView coloringView;

    public final ImageButton undoButton;

    public final ImageButton redoButton;

    public final ImageButton zoomInButton;

    public final ImageButton zoomOutButton;

    public final ImageButton resetButton;

    public final ImageButton saveButton;

    public final RecyclerView paletteList;

    public final RelativeLayout bottomBar;

    public final TextView titleText;

    /**
     * Each argument is stored as given with no checks, so a null view is accepted here and only
     * fails when it is used.
     */
    public ColorFillBinding(ConstraintLayout rootLayout,
            LinearLayout panelLayout,
            FrameLayout topFrame,
            FrameLayout bottomFrame,
            ColoringView coloringView,
            ImageButton undoButton,
            ImageButton redoButton,
            ImageButton zoomInButton,
            ImageButton zoomOutButton,
            ImageButton resetButton,
            ImageButton saveButton,
            RecyclerView paletteList,
            RelativeLayout bottomBar,
            TextView titleText) {
        this.rootLayout = rootLayout;
        this.panelLayout = panelLayout;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.coloringView = coloringView;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.resetButton = resetButton;
        this.saveButton = saveButton;
        this.paletteList = paletteList;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
    }

    /**
     * The root is rootLayout, the outermost container; attach this view, not one of the inner
     * panels, when adding the layout to a parent.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
