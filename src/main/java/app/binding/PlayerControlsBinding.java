/*
 * Groups the views of a media player screen: a media3 PlayerView, four control icons, a more
 * button, a loading Lottie animation, a title and four FrameLayouts, each paired with a
 * SlotBinding value. Only the constructor and getRoot exist, so the caller must create each
 * SlotBinding and pass it next to its frame. getRoot returns the root FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ImageView iconNext;

  @NonNull
  public final ImageView iconPrevious;

  @NonNull
  public final ImageView iconShuffle;

  @NonNull
  public final ImageButton buttonMore;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final SlotBinding itemTop;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final SlotBinding itemMiddle;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final SlotBinding itemBottom;

  @NonNull
  public final FrameLayout frameOverlay;

  @NonNull
  public final SlotBinding itemOverlay;

  @NonNull
  public final TextView textTitle;

  /**
   * Frames and SlotBinding values alternate in the parameter list in the order top, middle,
   * bottom, overlay. Nothing checks that each binding belongs to the frame beside it, and the four
   * ImageView icons share a type, so their order must be kept.
   */
  public PlayerControlsBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconPlay,
      @NonNull ImageView iconNext, @NonNull ImageView iconPrevious,
      @NonNull ImageView iconShuffle, @NonNull ImageButton buttonMore,
      @NonNull LottieAnimationView animationLoading, @NonNull PlayerView playerView,
      @NonNull FrameLayout frameTop, @NonNull SlotBinding itemTop,
      @NonNull FrameLayout frameMiddle, @NonNull SlotBinding itemMiddle,
      @NonNull FrameLayout frameBottom, @NonNull SlotBinding itemBottom,
      @NonNull FrameLayout frameOverlay, @NonNull SlotBinding itemOverlay,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.iconNext = iconNext;
    this.iconPrevious = iconPrevious;
    this.iconShuffle = iconShuffle;
    this.buttonMore = buttonMore;
    this.animationLoading = animationLoading;
    this.playerView = playerView;
    this.frameTop = frameTop;
    this.itemTop = itemTop;
    this.frameMiddle = frameMiddle;
    this.itemMiddle = itemMiddle;
    this.frameBottom = frameBottom;
    this.itemBottom = itemBottom;
    this.frameOverlay = frameOverlay;
    this.itemOverlay = itemOverlay;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
