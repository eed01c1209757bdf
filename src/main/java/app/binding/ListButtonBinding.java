/*
 * Binds the fragment_drawing_list layout: inflate creates the ConstraintLayout root, attaches it
 * only when asked and hands it to bind, which looks up an image button and a RecyclerView by id.
 * The first missing child raises a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class ListButtonBinding implements ViewBinding {
  /**
   * Picks a branch in getRoot, yet both branches return root; bind always stores 0.
   */
  public final int mode;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ImageButton button;
  @NonNull
  public final RecyclerView recyclerView;



  public ListButtonBinding(@NonNull ConstraintLayout root, @NonNull ImageButton button, @NonNull RecyclerView recyclerView, int mode) {
    this.mode = mode;
    this.root = root;
    this.button = button;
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
  public static ListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root; the manual attach needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drawing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing, button
    // first, then recyclerView.
    missingId: {
      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ListButtonBinding((ConstraintLayout) rootView, button, recyclerView, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
