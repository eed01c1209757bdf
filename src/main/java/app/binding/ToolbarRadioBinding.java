/*
 * Binds a screen inflated from R.layout.activity_app_lock that holds an action button, a body
 * frame, four radio buttons with their RadioGroup and a toolbar under a ConstraintLayout root.
 * Both inflate overloads finish in bind, which resolves eight child ids in a fixed order and
 * builds the binding only when all are found. Several XML ids differ from the field names they
 * fill: btn_next, container and r1 to r4 feed buttonAction, frameBody and radioOne to radioFour. A
 * missing id ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class ToolbarRadioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final FrameLayout frameBody;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The four RadioButton parameters share a type, so their order alone maps r1 to r4 onto radioOne
   * to radioFour. Nothing is checked for null.
   */
  public ToolbarRadioBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction,
      @NonNull FrameLayout frameBody, @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
      @NonNull RadioButton radioThree, @NonNull RadioButton radioFour,
      @NonNull RadioGroup radioGroup, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.frameBody = frameBody;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are ignored and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the inflated root that bind needs, while the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_app_lock, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRadioBinding bind(@NonNull View rootView) {
    // Holds the id in progress so the error can report the exact lookup that failed.
    int id;
    missingId: {
      // The XML id btn_next fills the buttonAction field, so an error reports id/btn_next, not the
      // field name.
      id = R.id.btn_next;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout frameBody = ViewBindings.findChildViewById(rootView, id);
      if (frameBody == null) {
        break missingId;
      }
      // The ids r1 to r4 are looked up in order. A layout missing r3 finds r1 and r2, then reports
      // id/r3.
      id = R.id.r1;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }
      id = R.id.r2;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }
      id = R.id.r3;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }
      id = R.id.r4;
      RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }
      // The group is resolved after its four buttons and is stored separately. A missing group is
      // reported only when all four radios were found.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast, and the arguments must keep the
      // constructor's order.
      return new ToolbarRadioBinding((ConstraintLayout) rootView, buttonAction, frameBody, radioOne, radioTwo, radioThree, radioFour, radioGroup, toolbar);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
