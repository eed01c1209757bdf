/*
 * Binds the video_preview layout, whose root is a FrameLayout, into typed control fields. inflate
 * creates the tree and passes the root to bind, which resolves nine ids one after another and
 * constructs the binding only when each lookup succeeds. The constructor is private and the root
 * is reachable only through getRoot. A missing id ends binding with a NullPointerException naming
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torvatix.R;

/** Binding for video_preview, the rhymes player's controls (included in activity_play2 as videoControls). */
public final class VideoPreviewBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton speedButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ImageButton downloadButton;

  /**
   * A Material CircularProgressIndicator, found under the progressBar id.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * A FrameLayout, not a button widget; the icon is a separate ImageView field.
   */
  @NonNull
  public final FrameLayout playPauseButton;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final ImageButton replayButton;

  /**
   * Private; bind checks every argument for null first, which meets the NonNull annotations.
   */
  private VideoPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton, @NonNull TextView titleText, @NonNull ImageButton speedButton, @NonNull ImageButton settingsButton, @NonNull ImageButton downloadButton, @NonNull CircularProgressIndicator progressBar, @NonNull FrameLayout playPauseButton, @NonNull ImageView playPauseIcon, @NonNull ImageButton replayButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.speedButton = speedButton;
    this.settingsButton = settingsButton;
    this.downloadButton = downloadButton;
    this.progressBar = progressBar;
    this.playPauseButton = playPauseButton;
    this.playPauseIcon = playPauseIcon;
    this.replayButton = replayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies LayoutParams; addView then attaches
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine checked lookups; a break leaves id holding the one that was not found.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.speedButton;
      ImageButton speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      FrameLayout playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playPauseIcon;
      ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new VideoPreviewBinding((FrameLayout) rootView, backButton, titleText, speedButton, settingsButton, downloadButton, progressBar, playPauseButton, playPauseIcon, replayButton);
    }
    // Only a break reaches here; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
