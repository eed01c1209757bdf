package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import core.LayoutBinding;

/**
 * The numbered fields form seven sets, each with a FrameLayout, an ImageView and a
 * LottieAnimationView. There are also three ImageButtons and a LinearLayout container. All fields
 * are final and non-null.
 */
public final class HomeLayoutBinding implements LayoutBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final FrameLayout frameFive;

  @NonNull
  public final FrameLayout frameSix;

  @NonNull
  public final FrameLayout frameSeven;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageButton buttonOne;

  @NonNull
  public final ImageButton buttonTwo;

  @NonNull
  public final LottieAnimationView animOne;

  @NonNull
  public final LottieAnimationView animTwo;

  @NonNull
  public final LottieAnimationView animThree;

  @NonNull
  public final LottieAnimationView animFour;

  @NonNull
  public final LottieAnimationView animFive;

  @NonNull
  public final LottieAnimationView animSix;

  @NonNull
  public final LottieAnimationView animSeven;

  @NonNull
  public final ImageButton buttonThree;

  /**
   * The constructor is positional, with long runs of the same type: seven frames, seven images and
   * seven animations. buttonThree comes last, after the animations, not next to buttonOne and
   * buttonTwo. Check every call site's order when adding or moving a view.
   */
  public HomeLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearContainer,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree,
      @NonNull FrameLayout frameFour, @NonNull FrameLayout frameFive, @NonNull FrameLayout frameSix,
      @NonNull FrameLayout frameSeven, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull ImageView imageFive,
      @NonNull ImageView imageSix, @NonNull ImageView imageSeven, @NonNull ImageButton buttonOne,
      @NonNull ImageButton buttonTwo, @NonNull LottieAnimationView animOne,
      @NonNull LottieAnimationView animTwo, @NonNull LottieAnimationView animThree,
      @NonNull LottieAnimationView animFour, @NonNull LottieAnimationView animFive,
      @NonNull LottieAnimationView animSix, @NonNull LottieAnimationView animSeven,
      @NonNull ImageButton buttonThree) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.frameFive = frameFive;
    this.frameSix = frameSix;
    this.frameSeven = frameSeven;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.animOne = animOne;
    this.animTwo = animTwo;
    this.animThree = animThree;
    this.animFour = animFour;
    this.animFive = animFive;
    this.animSix = animSix;
    this.animSeven = animSeven;
    this.buttonThree = buttonThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
