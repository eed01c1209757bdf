/*
 * Binds the header of the profile screen. bind finds the card, the round avatar image and the name
 * and phone texts under a ConstraintLayout root, in that order, and keeps them with the root.
 * inflate builds profile_top_view and then runs the same bind. FragmentProfileBinding calls bind
 * with the view found under its header id.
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
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularimageview.CircularImageView;

/** Binding of layout profile_top_view (generated form). */
public final class ProfileHeaderBinding implements ViewBinding {
  /**
   * headerLayout is the root itself, the view handed to bind, and it is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final CircularImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView phoneView;

  private ProfileHeaderBinding(@NonNull ConstraintLayout headerLayout, @NonNull MaterialCardView card, @NonNull CircularImageView avatarView, @NonNull TextView nameView, @NonNull TextView phoneView) {
    this.headerLayout = headerLayout;
    this.card = card;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.phoneView = phoneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return headerLayout;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done once below, when attachToParent
    // is set.
    View root = inflater.inflate(R.layout.profile_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break leaves the id of the first absent view for the
    // exception message.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.avatarView;
      CircularImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }
      id = R.id.phoneView;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, card, avatarView, nameView, phoneView);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
