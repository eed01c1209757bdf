package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import core.LayoutBinding;

/**
 * The root is a FrameLayout. It contains a separate ConstraintLayout kept as layoutRoot, plus
 * three cards, three buttons and eight text views.
 */
public final class DetailScreenBinding implements LayoutBinding {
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

  /**
   * A different view from rootView. getRoot() returns the FrameLayout, not this ConstraintLayout.
   */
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
   * Twenty positional parameters. textHeader, an AppCompatTextView, sits between textOne and
   * textTwo, and three plain Views appear at separate positions. Check call sites whenever the
   * order changes.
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
    return rootView;
  }
}
