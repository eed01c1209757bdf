/*
 * Binds the fragment_rhymes layout, a ConstraintLayout root holding a RecyclerView: inflate
 * creates the root, attaches it only when asked and passes it to bind, which throws a
 * NullPointerException naming recyclerView when that child is absent.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class ListContainerBinding implements ViewBinding {
  /**
   * Branch selector for getRoot with no effect on its result; bind always passes 0.
   */
  public final int mode;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final RecyclerView recyclerView;

  public ListContainerBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, int mode) {
    this.mode = mode;
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
      switch (mode) {
          case 0:
              return root;
          default:
              return root;
      }
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from the root's XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root instead of parent; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rhymes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; another type throws ClassCastException.
      return new ListContainerBinding((ConstraintLayout) rootView, recyclerView, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
