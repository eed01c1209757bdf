package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.torvatix.classes.WaterMarkText;

import androidx.viewbinding.ViewBinding;
import app.ui.widget.AnimatedButton;

/** UI binding class for layout. */
public final class VideoPreviewBinding implements ViewBinding {
  /**
   * getRoot returns this view; controlsLayout is another ConstraintLayout and is not the root.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout controlsPanel;

  public final AnimatedButton seekBarControl;

  public final ImageButton playButton;

  public final ImageButton muteButton;

  public final FrameLayout topFrame;

  public final ImageView thumbnailOne;

  public final ImageView thumbnailTwo;

  /**
   * The field named videoControls is a TextBinding and the VideoControls instance is
   * playerControls, the reverse of the naming in VideoPlayerBinding.
   */
  public final TextBinding videoControls;

  public final VideoControls playerControls;

  public final ConstraintLayout controlsLayout;

  public final PlayerView playerView;

  public final WaterMarkText watermarkText;

  /**
   * Arguments are stored in order without checks; same-typed neighbours such as the two ImageView
   * thumbnails can be swapped silently.
   */
  public VideoPreviewBinding(
      ConstraintLayout rootView,
      LinearLayout controlsPanel,
      AnimatedButton seekBarControl,
      ImageButton playButton,
      ImageButton muteButton,
      FrameLayout topFrame,
      ImageView thumbnailOne,
      ImageView thumbnailTwo,
      TextBinding videoControls,
      VideoControls playerControls,
      ConstraintLayout controlsLayout,
      PlayerView playerView,
      WaterMarkText watermarkText) {
    this.rootView = rootView;
    this.controlsPanel = controlsPanel;
    this.seekBarControl = seekBarControl;
    this.playButton = playButton;
    this.muteButton = muteButton;
    this.topFrame = topFrame;
    this.thumbnailOne = thumbnailOne;
    this.thumbnailTwo = thumbnailTwo;
    this.videoControls = videoControls;
    this.playerControls = playerControls;
    this.controlsLayout = controlsLayout;
    this.playerView = playerView;
    this.watermarkText = watermarkText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
