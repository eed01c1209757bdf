/*
 * Holds typed references to the views of the activity_pattern_fill layout. inflate creates the
 * tree and passes its root to bind; bind looks up twelve children in turn and builds the binding
 * only if every one is present. Otherwise it throws a NullPointerException naming the first
 * missing id. Fields are filled by position, and several field names differ from the ids they
 * hold.
 */
package app.binding;

import com.torvatix.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

import androidx.viewbinding.ViewBinding;

public final class PatternFillBinding implements ViewBinding {

    /**
     * Same object as getRoot; bind's cast requires a ConstraintLayout root.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Holds the PatternFillView found under the drawing id.
     */
    public final PatternFillView patternView;

    /**
     * Holds the framBottom view.
     */
    public final FrameLayout topFrame;

    /**
     * Filled positionally: zoomInButton gets imgClean, zoomOutButton imgEraser, previewImage
     * imgFill, undoButton imgSave, redoButton imgShare and resetButton imgUndo.
     */
    public final ImageButton zoomInButton;

    public final ImageButton zoomOutButton;

    public final ImageView previewImage;

    public final ImageButton undoButton;

    public final ImageButton redoButton;

    public final ImageButton resetButton;

    /**
     * Holds the recyclerView view; bottomBar holds rel, toolbar holds toolbar and titleText holds
     * txtLogoName.
     */
    public final RecyclerView patternList;

    public final RelativeLayout bottomBar;

    public final MaterialToolbar toolbar;

    public final TextView titleText;

    /**
     * Public and unchecked; arguments are stored as given, so their order decides which view each
     * field gets.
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

    @Override
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static PatternFillBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatternFillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies LayoutParams; addView then attaches,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pattern_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatternFillBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve lookups is checked; on a break, id still holds the id that came back
    // null, which the code after the block reports.
    missingId: {
      id = R.id.drawing;
      PatternFillView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }
      id = R.id.framBottom;
      FrameLayout framBottomView = ViewBindings.findChildViewById(rootView, id);
      if (framBottomView == null) {
        break missingId;
      }
      id = R.id.imgClean;
      ImageButton imgCleanView = ViewBindings.findChildViewById(rootView, id);
      if (imgCleanView == null) {
        break missingId;
      }
      id = R.id.imgEraser;
      ImageButton imgEraserView = ViewBindings.findChildViewById(rootView, id);
      if (imgEraserView == null) {
        break missingId;
      }
      id = R.id.imgFill;
      // Typed as ImageView, so an ImageButton under imgFill also binds, since ImageButton extends
      // ImageView.
      ImageView imgFillView = ViewBindings.findChildViewById(rootView, id);
      if (imgFillView == null) {
        break missingId;
      }
      id = R.id.imgSave;
      ImageButton imgSaveView = ViewBindings.findChildViewById(rootView, id);
      if (imgSaveView == null) {
        break missingId;
      }
      id = R.id.imgShare;
      ImageButton imgShareView = ViewBindings.findChildViewById(rootView, id);
      if (imgShareView == null) {
        break missingId;
      }
      id = R.id.imgUndo;
      ImageButton imgUndoView = ViewBindings.findChildViewById(rootView, id);
      if (imgUndoView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerViewView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewView == null) {
        break missingId;
      }
      id = R.id.rel;
      RelativeLayout relView = ViewBindings.findChildViewById(rootView, id);
      if (relView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.txtLogoName;
      TextView txtLogoNameView = ViewBindings.findChildViewById(rootView, id);
      if (txtLogoNameView == null) {
        break missingId;
      }
      // Argument order produces the field mapping above; the cast requires a ConstraintLayout
      // root.
      return new PatternFillBinding((ConstraintLayout) rootView, drawingView, framBottomView, imgCleanView, imgEraserView, imgFillView, imgSaveView, imgShareView, imgUndoView, recyclerViewView, relView, toolbarView, txtLogoNameView);
    }
    // Reached only by a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
