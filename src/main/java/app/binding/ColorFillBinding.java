/*
 * Holds typed references to the views of the activity_paint layout, so callers look each view up
 * once instead of on every use. A caller either inflates the layout through an inflate overload,
 * which always ends in bind, or passes an already-inflated root straight to bind. bind resolves
 * every child id, builds the binding in a single constructor call, and fails fast with the
 * resource name of the first absent id. All fields are final and set once, so a binding stays tied
 * to the view tree it was built from.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvatix.ui.activities.colorfill.tapfill.draws.ColoringView;

import androidx.viewbinding.ViewBinding;

public final class ColorFillBinding implements ViewBinding {

    /**
     * The same object getRoot returns; bind casts the root to ConstraintLayout, so any other root
     * type fails with a ClassCastException.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Receives whatever bind found under the adContainer id, which can be null (see bind).
     */
    public final LinearLayout panelLayout;

    /**
     * Filled positionally by bind: topFrame gets the framBottom view and bottomFrame gets the
     * frame_pen view.
     */
    public final FrameLayout topFrame;

    public final FrameLayout bottomFrame;

    public final ColoringView coloringView;

    /**
     * The six buttons receive, in field order, the imgBack, imgClean, imgEraser, imgSave, imgShare
     * and imgUndo views, so a field's name does not tell which id it holds.
     */
    public final ImageButton undoButton;

    public final ImageButton redoButton;

    public final ImageButton zoomInButton;

    public final ImageButton zoomOutButton;

    public final ImageButton resetButton;

    public final ImageButton saveButton;

    /**
     * Holds the recyclerView view; bottomBar holds rel and titleText holds txtLogoName.
     */
    public final RecyclerView paletteList;

    public final RelativeLayout bottomBar;

    public final TextView titleText;

    /**
     * Public and unchecked: values are stored exactly as passed, so a caller must follow bind's
     * argument order or fields will point at the wrong views.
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

    @Override
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static ColorFillBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorFillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies
    // LayoutParams; the explicit addView below then attaches, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorFillBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error code; id is assigned before each lookup, so
    // after a break it still holds the id that was not found, e.g. a missing imageDraw leaves id
    // equal to R.id.imageDraw.
    missingId: {
      id = R.id.adContainer;
      // This lookup has no null check, so a layout without adContainer still binds and passes null
      // through to panelLayout.
      LinearLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      id = R.id.framBottom;
      FrameLayout framBottomView = ViewBindings.findChildViewById(rootView, id);
      if (framBottomView == null) {
        break missingId;
      }
      id = R.id.frame_pen;
      FrameLayout framePenView = ViewBindings.findChildViewById(rootView, id);
      if (framePenView == null) {
        break missingId;
      }
      id = R.id.imageDraw;
      ColoringView imageDrawView = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawView == null) {
        break missingId;
      }
      id = R.id.imgBack;
      ImageButton imgBackView = ViewBindings.findChildViewById(rootView, id);
      if (imgBackView == null) {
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
      id = R.id.txtLogoName;
      TextView txtLogoNameView = ViewBindings.findChildViewById(rootView, id);
      if (txtLogoNameView == null) {
        break missingId;
      }
      // Argument order fixes the field mapping noted above; the cast requires the root to be a
      // ConstraintLayout.
      return new ColorFillBinding((ConstraintLayout) rootView, adContainerView, framBottomView, framePenView, imageDrawView, imgBackView, imgCleanView, imgEraserView, imgSaveView, imgShareView, imgUndoView, recyclerViewView, relView, txtLogoNameView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // "package:type/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
