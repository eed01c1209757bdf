/*
 * Wraps a root view and the RecyclerView found among its children under the id contentRecycler.
 * bind accepts a root of any View class, throws a NullPointerException naming the id when it is
 * absent, and getRoot returns the root unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentRecycler;
      // A root that is not a ViewGroup has no children, so this lookup finds nothing and bind
      // throws.
      RecyclerView contentRecycler =
          (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.contentRecycler);
      if (contentRecycler == null) {
        break missingId;
      }

      // The root is kept as a plain View, so unlike the layout-typed bindings no cast is needed
      // and any root class is accepted.
      return new RecyclerBinding(rootView, contentRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
