package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;


/**
 * Holds the views of the player panel under a ConstraintLayout root. It mixes platform widgets,
 * Lottie animations, Material views, the included ad timer (AdTimerViewBinding) and a TextBinding. All fields are final and
 * must not be null.
 */
public final class PlayerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearControls;

  @NonNull
  public final AdTimerViewBinding bindingTimeline;

  @NonNull
  public final ImageButton buttonPlay;

  @NonNull
  public final ImageButton buttonRewind;

  @NonNull
  public final LottieAnimationView animPlay;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final LottieAnimationView animLike;

  @NonNull
  public final LottieAnimationView animShare;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final MaterialCardView cardInfo;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextBinding helperTimer;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView textCurrent;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textArtist;

  @NonNull
  public final TextView textAlbum;

  /**
   * Twenty-two positional parameters, many sharing a type: five TextViews, four ImageButtons and
   * four LottieAnimationViews. A swap compiles but wires the wrong view. The TextViews are not
   * adjacent: textName comes early, and textCurrent, textTotal, textArtist and textAlbum come
   * last.
   */
  public PlayerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearControls,
      @NonNull AdTimerViewBinding bindingTimeline, @NonNull ImageButton buttonPlay,
      @NonNull ImageButton buttonRewind, @NonNull LottieAnimationView animPlay,
      @NonNull ImageButton buttonNext, @NonNull LottieAnimationView animLike,
      @NonNull LottieAnimationView animShare, @NonNull ImageButton buttonClose,
      @NonNull MaterialCardView cardInfo, @NonNull TextView textName, @NonNull ImageView imageCover,
      @NonNull TextBinding helperTimer, @NonNull LottieAnimationView animLoading,
      @NonNull CircularProgressIndicator progressBar, @NonNull SeekBar seekBar,
      @NonNull FrameLayout frameContainer, @NonNull TextView textCurrent,
      @NonNull TextView textTotal, @NonNull TextView textArtist, @NonNull TextView textAlbum) {
    this.rootView = rootView;
    this.linearControls = linearControls;
    this.bindingTimeline = bindingTimeline;
    this.buttonPlay = buttonPlay;
    this.buttonRewind = buttonRewind;
    this.animPlay = animPlay;
    this.buttonNext = buttonNext;
    this.animLike = animLike;
    this.animShare = animShare;
    this.buttonClose = buttonClose;
    this.cardInfo = cardInfo;
    this.textName = textName;
    this.imageCover = imageCover;
    this.helperTimer = helperTimer;
    this.animLoading = animLoading;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.frameContainer = frameContainer;
    this.textCurrent = textCurrent;
    this.textTotal = textTotal;
    this.textArtist = textArtist;
    this.textAlbum = textAlbum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
