package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.torvatix.classes.WaterMarkText;

import bindingcore.LayoutBinding;
import layouts.TextBinding;
import widgets.AnimatedButton;

/** UI binding class for layout. */
public final class VideoPlayerBinding implements LayoutBinding {
  /**
   * getRoot returns this ConstraintLayout; playerContainer is a second ConstraintLayout and is not
   * the root.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout controlsPanel;

  /**
   * seekBarControl is typed AnimatedButton, not a SeekBar; calls on it must follow that type.
   */
  public final AnimatedButton seekBarControl;

  public final ImageButton playButton;

  public final ImageButton muteButton;

  public final FrameLayout topFrame;

  public final FrameLayout bottomFrame;

  public final ImageView thumbnailOne;

  public final ImageView thumbnailTwo;

  public final ImageView thumbnailThree;

  /**
   * editorPanel holds a TextBinding and videoControls a VideoControls, kept apart from the
   * platform widget fields.
   */
  public final TextBinding editorPanel;

  public final VideoControls videoControls;

  public final ConstraintLayout playerContainer;

  public final PlayerView playerView;

  public final RelativeLayout overlayLayout;

  public final WaterMarkText watermarkText;

  /**
   * Three ImageView and two FrameLayout parameters sit side by side, and the compiler cannot catch
   * swapped same-typed arguments, so keep the order.
   */
  public VideoPlayerBinding(
      ConstraintLayout rootView,
      LinearLayout controlsPanel,
      AnimatedButton seekBarControl,
      ImageButton playButton,
      ImageButton muteButton,
      FrameLayout topFrame,
      FrameLayout bottomFrame,
      ImageView thumbnailOne,
      ImageView thumbnailTwo,
      ImageView thumbnailThree,
      TextBinding editorPanel,
      VideoControls videoControls,
      ConstraintLayout playerContainer,
      PlayerView playerView,
      RelativeLayout overlayLayout,
      WaterMarkText watermarkText) {
    this.rootView = rootView;
    this.controlsPanel = controlsPanel;
    this.seekBarControl = seekBarControl;
    this.playButton = playButton;
    this.muteButton = muteButton;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.thumbnailOne = thumbnailOne;
    this.thumbnailTwo = thumbnailTwo;
    this.thumbnailThree = thumbnailThree;
    this.editorPanel = editorPanel;
    this.videoControls = videoControls;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.overlayLayout = overlayLayout;
    this.watermarkText = watermarkText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
