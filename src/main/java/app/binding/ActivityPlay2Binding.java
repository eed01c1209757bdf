/*
 * In bind, finds the eight required children of activity_play2 by id, in field order. It stops at
 * the first one absent and throws an exception naming it; otherwise it wraps them, together with
 * the root, in a binding. Both inflate overloads end in bind, so every binding has passed that
 * check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;
import com.torvatix.classes.WaterMarkText;

/** Binding for activity_play2, the rhymes player (RhymesPlayActivity). */
public final class ActivityPlay2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView videoPreview;

  @NonNull
  public final View touchOverlay;

  @NonNull
  public final WaterMarkText waterMarkText;

  @NonNull
  public final FrameLayout videoControls;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton bannerToggle;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Private, so a binding can only come from bind, after every view has been found.
   */
  private ActivityPlay2Binding(@NonNull ConstraintLayout rootView, @NonNull PlayerView videoPreview, @NonNull View touchOverlay, @NonNull WaterMarkText waterMarkText, @NonNull FrameLayout videoControls, @NonNull ImageButton nextButton, @NonNull ImageButton bannerToggle, @NonNull FrameLayout bannerContainer, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.videoPreview = videoPreview;
    this.touchOverlay = touchOverlay;
    this.waterMarkText = waterMarkText;
    this.videoControls = videoControls;
    this.nextButton = nextButton;
    this.bannerToggle = bannerToggle;
    this.bannerContainer = bannerContainer;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlay2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given a container's layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root, not the parent, which is what
    // bind must search. The parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_play2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlay2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view, and the
    // exception names that view.
    missingId: {
      id = R.id.videoPreview;
      PlayerView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.touchOverlay;
      // Found as a plain View, so the layout may use any view type for this id.
      View touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      id = R.id.waterMarkText;
      WaterMarkText waterMarkText = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkText == null) {
        break missingId;
      }

      id = R.id.videoControls;
      FrameLayout videoControls = ViewBindings.findChildViewById(rootView, id);
      if (videoControls == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.bannerToggle;
      ImageButton bannerToggle = ViewBindings.findChildViewById(rootView, id);
      if (bannerToggle == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // Throws ClassCastException if activity_play2's root is not a ConstraintLayout.
      return new ActivityPlay2Binding((ConstraintLayout) rootView, videoPreview, touchOverlay, waterMarkText, videoControls, nextButton, bannerToggle, bannerContainer, bannerImage);
    }
    // The message carries the full resource name, such as package:id/nextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
