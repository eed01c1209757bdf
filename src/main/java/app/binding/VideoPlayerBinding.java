/*
 * Binds the activity_player layout into typed fields, including a nested AdTimerViewBinding for an
 * included timer view. inflate builds the tree and passes the root to bind, which resolves sixteen
 * ids, checks each for null and builds the binding only when all are present. The constructor and
 * root field are private, so bind is the single way in and getRoot the only access to the root. A
 * missing view causes a NullPointerException naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;
import com.torvatix.classes.WaterMarkText;

/** Binding for activity_player, the picture-book story player (PlayerActivity). */
public final class VideoPlayerBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The media3 PlayerView found under the playerView id.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Typed as plain View, so any view type under enterFullscreenBtn binds.
   */
  @NonNull
  public final View enterFullscreenBtn;

  @NonNull
  public final FrameLayout topThumbnailLayout;

  @NonNull
  public final ImageView ivLandscapeThumbnail;

  @NonNull
  public final FrameLayout sideThumbnailLayout;

  @NonNull
  public final ImageView ivPortraitThumbnail;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final ImageButton nextButton;

  /**
   * The two progress bars share a type and are told apart only by their ids.
   */
  @NonNull
  public final ProgressBar bufferedProgress;

  @NonNull
  public final ProgressBar inLayoutProgress;

  @NonNull
  public final TextView infoLabel;

  /**
   * App-defined WaterMarkText view found under the watermark id.
   */
  @NonNull
  public final WaterMarkText watermark;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Nested binding built from the root of the included layout under the adTimer id.
   */
  @NonNull
  public final AdTimerViewBinding adTimer;

  @NonNull
  public final FrameLayout controlsLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * Private; bind null-checks every argument before calling it, which meets the NonNull
   * annotations.
   */
  private VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView playerView, @NonNull View enterFullscreenBtn, @NonNull FrameLayout topThumbnailLayout, @NonNull ImageView ivLandscapeThumbnail, @NonNull FrameLayout sideThumbnailLayout, @NonNull ImageView ivPortraitThumbnail, @NonNull ImageButton prevButton, @NonNull ImageButton nextButton, @NonNull ProgressBar bufferedProgress, @NonNull ProgressBar inLayoutProgress, @NonNull TextView infoLabel, @NonNull WaterMarkText watermark, @NonNull FrameLayout adContainer, @NonNull AdTimerViewBinding adTimer, @NonNull FrameLayout controlsLayout, @NonNull RelativeLayout overlayLayout) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.enterFullscreenBtn = enterFullscreenBtn;
    this.topThumbnailLayout = topThumbnailLayout;
    this.ivLandscapeThumbnail = ivLandscapeThumbnail;
    this.sideThumbnailLayout = sideThumbnailLayout;
    this.ivPortraitThumbnail = ivPortraitThumbnail;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.bufferedProgress = bufferedProgress;
    this.inLayoutProgress = inLayoutProgress;
    this.infoLabel = infoLabel;
    this.watermark = watermark;
    this.adContainer = adContainer;
    this.adTimer = adTimer;
    this.controlsLayout = controlsLayout;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies LayoutParams; attaching is done by
    // addView, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break skips the return; id then still holds the id whose lookup came back null.
    missingId: {
      id = R.id.playerView;
      // The generic lookup result is cast to PlayerView, so a different view type under that id
      // fails with a ClassCastException, not the missing-view message.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.enterFullscreenBtn;
      View enterFullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterFullscreenBtn == null) {
        break missingId;
      }

      id = R.id.topThumbnailLayout;
      FrameLayout topThumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (topThumbnailLayout == null) {
        break missingId;
      }

      id = R.id.ivLandscapeThumbnail;
      ImageView ivLandscapeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeThumbnail == null) {
        break missingId;
      }

      id = R.id.sideThumbnailLayout;
      FrameLayout sideThumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideThumbnailLayout == null) {
        break missingId;
      }

      id = R.id.ivPortraitThumbnail;
      ImageView ivPortraitThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitThumbnail == null) {
        break missingId;
      }

      id = R.id.prevButton;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.bufferedProgress;
      ProgressBar bufferedProgress = ViewBindings.findChildViewById(rootView, id);
      if (bufferedProgress == null) {
        break missingId;
      }

      id = R.id.inLayoutProgress;
      ProgressBar inLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (inLayoutProgress == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.watermark;
      WaterMarkText watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adTimer;
      // Looked up as a plain View because this id marks an included layout's root.
      View adTimerRoot = ViewBindings.findChildViewById(rootView, id);
      if (adTimerRoot == null) {
        break missingId;
      }
      // Runs only after the null check; any exception from AdTimerViewBinding.bind propagates and
      // bypasses the missing-id message.
      AdTimerViewBinding adTimer = AdTimerViewBinding.bind(adTimerRoot);

      id = R.id.controlsLayout;
      FrameLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the cast requires a ConstraintLayout root.
      return new VideoPlayerBinding((ConstraintLayout) rootView, playerView, enterFullscreenBtn, topThumbnailLayout, ivLandscapeThumbnail, sideThumbnailLayout, ivPortraitThumbnail, prevButton, nextButton, bufferedProgress, inLayoutProgress, infoLabel, watermark, adContainer, adTimer, controlsLayout, overlayLayout);
    }
    // Only a break reaches here; the resource name gives a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
