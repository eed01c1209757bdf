package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.torvatix.ui.activities.colorfill.patternfill.PatternFillView;

import bindingcore.LayoutBinding;

/**
 * Holds final references to the views of one layout; each value is set once in the constructor and
 * never reassigned.
 */
public final class PatternFillBinding implements LayoutBinding {

    public final ConstraintLayout rootLayout;

    /**
     * patternView is typed as PatternFillView, so pattern-specific calls go through this field
     * without a cast.
     */
    public final PatternFillView patternView;

    public final FrameLayout topFrame;

    public final ImageButton zoomInButton;

    public final ImageButton zoomOutButton;

    public final ImageView previewImage;

    public final ImageButton undoButton;

    public final ImageButton redoButton;

    public final ImageButton resetButton;

    public final RecyclerView patternList;

    public final RelativeLayout bottomBar;

    public final MaterialToolbar toolbar;

    public final TextView titleText;

    /**
     * Parameters map one-to-one onto fields in the same order; none is checked for null.
     */
    public PatternFillBinding(ConstraintLayout rootLayout,
            PatternFillView patternView,
            FrameLayout topFrame,
            ImageButton zoomInButton,
            ImageButton zoomOutButton,
            ImageView previewImage,
            ImageButton undoButton,
            ImageButton redoButton,
            ImageButton resetButton,
            RecyclerView patternList,
            RelativeLayout bottomBar,
            MaterialToolbar toolbar,
            TextView titleText) {
        this.rootLayout = rootLayout;
        this.patternView = patternView;
        this.topFrame = topFrame;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.previewImage = previewImage;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.resetButton = resetButton;
        this.patternList = patternList;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * The root is rootLayout; toolbar and bottomBar are separate fields, not the root.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
