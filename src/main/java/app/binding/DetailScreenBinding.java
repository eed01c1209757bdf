/*
 * Gives typed access to a detail screen built from R.layout.activity_new_subscription. Callers
 * either inflate it here or pass an already inflated view to bind; both paths end in bind. bind
 * checks nineteen required child ids in a fixed order and only then builds the instance around the
 * root FrameLayout. getRoot returns that root. The first id that cannot be found stops bind with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MaterialCardView cardThree;

  @NonNull
  public final ImageButton buttonShare;

  @NonNull
  public final ImageButton buttonOptions;

  @NonNull
  public final View viewOverlay;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final AppCompatTextView textHeader;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final View viewFooter;

  /**
   * Stores references unchanged and checks nothing; only bind ensures all nineteen child views
   * exist before calling this.
   */
  public DetailScreenBinding(@NonNull FrameLayout rootView, @NonNull View viewBackground,
      @NonNull ImageButton buttonBack, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull MaterialCardView cardThree,
      @NonNull ImageButton buttonShare, @NonNull ImageButton buttonOptions,
      @NonNull View viewOverlay, @NonNull NestedScrollView scrollContent,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textOne,
      @NonNull AppCompatTextView textHeader, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull View viewFooter) {
    this.rootView = rootView;
    this.viewBackground = viewBackground;
    this.buttonBack = buttonBack;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.buttonShare = buttonShare;
    this.buttonOptions = buttonOptions;
    this.viewOverlay = viewOverlay;
    this.scrollContent = scrollContent;
    this.layoutRoot = layoutRoot;
    this.textOne = textOne;
    this.textHeader = textHeader;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout that bind cast from its argument, which is the view produced by
    // inflate when that path was used.
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and the returned tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout parameters, and it
    // makes the call return the inflated root rather than the parent. bind therefore receives the
    // right view.
    View root = inflater.inflate(R.layout.activity_new_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout lacking a required id is already attached to the
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so the error path can report exactly which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.viewBackground;
      // The declared type of each local sets the cast target for the generic lookup. An id
      // pointing at a view of another class therefore throws ClassCastException at the assignment,
      // not the missing-view error.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }
      id = R.id.cardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }
      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }
      id = R.id.cardThree;
      MaterialCardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }
      id = R.id.buttonShare;
      ImageButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }
      id = R.id.buttonOptions;
      ImageButton buttonOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptions == null) {
        break missingId;
      }
      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }
      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }
      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }
      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }
      id = R.id.textHeader;
      // textHeader must be an AppCompatTextView, a narrower type than the other text views, so a
      // plain TextView under this id fails the cast.
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }
      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }
      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }
      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }
      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }
      id = R.id.textSix;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }
      id = R.id.textSeven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }
      id = R.id.viewFooter;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }
      // The root must itself be a FrameLayout. Arguments follow the constructor's order, and
      // neighbours share types (three MaterialCardViews, seven TextViews), so a swap would still
      // compile.
      return new DetailScreenBinding((FrameLayout) rootView, viewBackground, buttonBack, cardOne, cardTwo, cardThree, buttonShare, buttonOptions, viewOverlay, scrollContent, layoutRoot, textOne, textHeader, textTwo, textThree, textFour, textFive, textSix, textSeven, viewFooter);
    }
    // Turns the failing id into its package:type/entry name. For example, a layout without
    // viewFooter passes the first eighteen checks and reports a name ending in id/viewFooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
