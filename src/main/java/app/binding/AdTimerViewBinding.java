/*
 * Binds ad_timer_view: bind looks up the card, its progress indicator and the seconds text by id
 * and throws, naming the first one missing. inflate creates the layout and calls bind on its root,
 * which must be a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torvatix.R;

/** Binding for ad_timer_view: the ad countdown card (card, its progress ring and seconds text). */
public final class AdTimerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView secondsText;

  /**
   * Private: only bind builds a binding, after all three views are found.
   */
  private AdTimerViewBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card, @NonNull CircularProgressIndicator progress, @NonNull TextView secondsText) {
    this.rootView = rootView;
    this.card = card;
    this.progress = progress;
    this.secondsText = secondsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdTimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns this root rather than the parent because attachToParent is false, so bind
    // gets the tree it needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.ad_timer_view, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTimerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view for the message
    // below.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.secondsText;
      TextView secondsText = ViewBindings.findChildViewById(rootView, id);
      if (secondsText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and any other root type throws ClassCastException.
      return new AdTimerViewBinding((FrameLayout) rootView, card, progress, secondsText);
    }
    // getResourceName returns the full name, so a missing ring ends the message with id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
