/*
 * Binds the layout_tool_panel layout: a ConstraintLayout holding two LinearLayout panels plus
 * twelve image buttons. inflate builds the tree and passes the root to bind, which checks fourteen
 * ids in turn and builds the binding only when every one is found. A missing id ends binding with
 * a NullPointerException naming it. The constructor is public, so a caller can also assemble a
 * binding directly.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvatix.R;

/** UI binding class for layout. */
public final class ToolPanelBinding implements ViewBinding {
  /**
   * Public root field, returned as a plain View by getRoot; bind's cast requires a
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * The first seven buttons follow this panel in the constructor, but bind looks them up anywhere
   * under the root and never checks which panel contains them.
   */
  public final LinearLayout topPanel;

  public final ImageButton buttonOne;

  public final ImageButton buttonTwo;

  public final ImageButton buttonThree;

  public final ImageButton buttonFour;

  public final ImageButton buttonFive;

  public final ImageButton buttonSix;

  public final ImageButton buttonSeven;

  /**
   * Buttons eight to twelve follow this panel in argument order only; where they sit in the tree
   * is not checked.
   */
  public final LinearLayout bottomPanel;

  public final ImageButton buttonEight;

  public final ImageButton buttonNine;

  public final ImageButton buttonTen;

  public final ImageButton buttonEleven;

  public final ImageButton buttonTwelve;

  /**
   * Stores arguments as given, with no null checks.
   */
  public ToolPanelBinding(
      ConstraintLayout rootView,
      LinearLayout topPanel,
      ImageButton buttonOne,
      ImageButton buttonTwo,
      ImageButton buttonThree,
      ImageButton buttonFour,
      ImageButton buttonFive,
      ImageButton buttonSix,
      ImageButton buttonSeven,
      LinearLayout bottomPanel,
      ImageButton buttonEight,
      ImageButton buttonNine,
      ImageButton buttonTen,
      ImageButton buttonEleven,
      ImageButton buttonTwelve) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.buttonSix = buttonSix;
    this.buttonSeven = buttonSeven;
    this.bottomPanel = bottomPanel;
    this.buttonEight = buttonEight;
    this.buttonNine = buttonNine;
    this.buttonTen = buttonTen;
    this.buttonEleven = buttonEleven;
    this.buttonTwelve = buttonTwelve;
  }

  @Override
  public View getRoot() {
    // Returns the root as a plain View.
    return rootView;
  }

  @NonNull
  public static ToolPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies LayoutParams; addView then attaches,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tool_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolPanelBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id of the view not found; success returns from inside the
    // block.
    missingId: {
      id = R.id.topPanel;
      // Fourteen lookups follow, each checked for null before the next one runs.
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }
      id = R.id.buttonOne;
      ImageButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }
      id = R.id.buttonTwo;
      ImageButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }
      id = R.id.buttonThree;
      ImageButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }
      id = R.id.buttonFour;
      ImageButton buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }
      id = R.id.buttonFive;
      ImageButton buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }
      id = R.id.buttonSix;
      ImageButton buttonSix = ViewBindings.findChildViewById(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }
      id = R.id.buttonSeven;
      ImageButton buttonSeven = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeven == null) {
        break missingId;
      }
      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      id = R.id.buttonEight;
      ImageButton buttonEight = ViewBindings.findChildViewById(rootView, id);
      if (buttonEight == null) {
        break missingId;
      }
      id = R.id.buttonNine;
      ImageButton buttonNine = ViewBindings.findChildViewById(rootView, id);
      if (buttonNine == null) {
        break missingId;
      }
      id = R.id.buttonTen;
      ImageButton buttonTen = ViewBindings.findChildViewById(rootView, id);
      if (buttonTen == null) {
        break missingId;
      }
      id = R.id.buttonEleven;
      ImageButton buttonEleven = ViewBindings.findChildViewById(rootView, id);
      if (buttonEleven == null) {
        break missingId;
      }
      id = R.id.buttonTwelve;
      ImageButton buttonTwelve = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwelve == null) {
        break missingId;
      }
      // The thirteen image buttons and two panels must match the constructor's parameter order;
      // buttons share one type, so a swap would still compile.
      return new ToolPanelBinding((ConstraintLayout) rootView, topPanel, buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive, buttonSix, buttonSeven, bottomPanel, buttonEight, buttonNine, buttonTen, buttonEleven, buttonTwelve);
    }
    // Only a break reaches here; the resource name turns the numeric id into a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
