/*
 * Wraps an inflated redeem_dialog layout. inflate builds the view tree and hands its root to bind.
 * bind finds the required input field and builds the holder around the root, cast to LinearLayout.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

/**
 * Binding of layout redeem_dialog (generated form): the redeem-code dialog's root LinearLayout and
 * its code field (input; editText names the same view). kind is the value the callers pass.
 */
public final class PinDialogHolder implements ViewBinding {
  public final int kind;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText input;

  @NonNull
  public final EditText editText;

  public PinDialogHolder(int kind, @NonNull LinearLayout root, @NonNull EditText input) {
    this.kind = kind;
    this.root = root;
    this.input = input;
    this.editText = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PinDialogHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind receives the layout's own
    // root. With attachToParent true, the parent must not be null.
    View rootView = inflater.inflate(R.layout.redeem_dialog, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static PinDialogHolder bind(@NonNull View rootView) {
    int id = R.id.input;
    EditText input = ViewBindings.findChildViewById(rootView, id);
    // A layout without the input view fails here with a NullPointerException that names the
    // missing resource id, rather than failing later at first use.
    if (input == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Every holder made through bind, and so through inflate, carries kind 10.
    return new PinDialogHolder(10, (LinearLayout) rootView, input);
  }
}
