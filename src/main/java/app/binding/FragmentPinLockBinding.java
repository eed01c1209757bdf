/*
 * Binds fragment_pin_lock into a holder with a NumPadView keypad, a PinView entry field and a
 * heading TextView. inflate creates the tree and passes the root to bind, which looks up
 * pinLockView, pinView and text_heading in turn. It throws with the resource name of the first one
 * absent.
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
import com.chaos.view.PinView;
import com.torvatix.R;
import com.ygoular.numpadview.NumPadView;

/** Binding of layout fragment_pin_lock (generated form); the root FrameLayout has the id pinContainer. */
public final class FragmentPinLockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout pinContainer;

  @NonNull
  public final NumPadView pinLockView;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final TextView textHeading;

  /**
   * There is no pinContainer parameter; that field is set from rootView, so both fields always
   * name the same FrameLayout.
   */
  public FragmentPinLockBinding(@NonNull FrameLayout rootView, @NonNull NumPadView pinLockView,
      @NonNull PinView pinView, @NonNull TextView textHeading) {
    this.rootView = rootView;
    this.pinContainer = rootView;
    this.pinLockView = pinLockView;
    this.pinView = pinView;
    this.textHeading = textHeading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pin_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pinLockView;
      // Assigned to NumPadView, so the view at R.id.pinLockView must be that class or bind throws
      // ClassCastException.
      NumPadView pinLockView = ViewBindings.findChildViewById(rootView, id);
      if (pinLockView == null) {
        break missingId;
      }
      id = R.id.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }
      // The field is textHeading but its layout id is text_heading, so renaming one side does not
      // rename the other.
      id = R.id.text_heading;
      TextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }
      return new FragmentPinLockBinding((FrameLayout) rootView, pinLockView, pinView, textHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
