/*
 * Binds the footer card of the profile screen. bind finds the MaterialCardView and the
 * LottieAnimationView under a FrameLayout root and keeps all three. inflate builds the tree from
 * profile_footer and then goes through the same bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;
import android.widget.FrameLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/** Binding of layout profile_footer (generated form). */
public final class ProfileAnimBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LottieAnimationView lottieView;

  private ProfileAnimBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets inflate make matching layout params without attaching. Adding to the
    // parent happens just below, and only when asked.
    View root = inflater.inflate(R.layout.profile_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAnimBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after an early break it names the first missing
    // view. cardView is checked before lottieView.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      // rootView must be a FrameLayout. FragmentProfileBinding passes the view it found under its
      // audioPlayer id.
      return new ProfileAnimBinding((FrameLayout) rootView, cardView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
