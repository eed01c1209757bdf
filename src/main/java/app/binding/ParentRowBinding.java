/*
 * Binds a MaterialCardView root with a title TextView, a Switch and a ViewStub. inflate inflates
 * the layout into an optional parent and delegates to bind. bind finds the three children in order
 * and builds the binding, or throws naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;
import android.view.ViewStub;
import android.widget.Switch;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;

/** Binding of layout parent_control_row (generated form). */
public final class ParentRowBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Switch switchToggle;

  @NonNull
  public final ViewStub stubView;

  private ParentRowBinding(@NonNull MaterialCardView cardRoot, @NonNull TextView textTitle, @NonNull Switch switchToggle, @NonNull ViewStub stubView) {
    this.cardRoot = cardRoot;
    this.textTitle = textTitle;
    this.switchToggle = switchToggle;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return cardRoot;
  }

  @NonNull
  public static ParentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards gives the root the
    // parent's layout params while keeping attachment explicit.
    View root = inflater.inflate(R.layout.parent_control_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so the exception below names the exact view that
    // failed. If textTitle and switchToggle exist but stubView does not, the message names
    // stubView.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.switchToggle;
      Switch switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }
      id = R.id.stubView;
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout root is not a MaterialCardView.
      return new ParentRowBinding((MaterialCardView) rootView, textTitle, switchToggle, stubView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
