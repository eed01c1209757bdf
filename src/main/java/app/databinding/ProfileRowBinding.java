/*
 * Binds one settings row of the profile screen. bind finds the title and detail texts and the
 * switch inside a MaterialCardView root and keeps them with it. inflate builds profile_item1 and
 * goes through the same bind. FragmentProfileBinding uses this class for each of its nine rows.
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
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.card.MaterialCardView;

/** Binding of layout profile_item1 (generated form). */
public final class ProfileRowBinding implements ViewBinding {
  /**
   * card is the root view itself, not a child found by id, and getRoot returns it.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView detail;

  @NonNull
  public final SwitchCompat control;

  private ProfileRowBinding(@NonNull MaterialCardView card, @NonNull TextView title, @NonNull TextView detail, @NonNull SwitchCompat control) {
    this.card = card;
    this.title = title;
    this.detail = detail;
    this.control = control;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return card;
  }

  @NonNull
  public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRowBinding bind(@NonNull View rootView) {
    // id is updated before each of the three lookups, so when one returns null the message names
    // that view. title is checked first, then detail, then control.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      id = R.id.control;
      SwitchCompat control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }
      // The root must be a MaterialCardView, because any other type makes this cast throw.
      return new ProfileRowBinding((MaterialCardView) rootView, title, detail, control);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
