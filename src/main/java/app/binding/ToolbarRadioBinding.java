package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import core.LayoutBinding;

/**
 * Holds a toolbar, an action button, a body frame and a radio group with its four buttons.
 */
public final class ToolbarRadioBinding implements LayoutBinding {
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
   * The four RadioButtons are passed separately from their RadioGroup. All are positional and
   * same-typed, so their order must match the layout's intended one-to-four mapping.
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
}
