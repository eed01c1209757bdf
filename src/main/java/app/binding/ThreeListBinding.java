/*
 * Wraps a root view and three RecyclerViews found among its children. bind resolves the three ids
 * in order, throws a NullPointerException naming the first absent one, and otherwise keeps the
 * root as a plain View without any cast. getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvatix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final RecyclerView recyclerThird;

  public ThreeListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerFirst,
      @NonNull RecyclerView recyclerSecond, @NonNull RecyclerView recyclerThird) {
    this.rootView = rootView;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.recyclerThird = recyclerThird;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first null, so for example a layout lacking both
    // recyclerSecond and recyclerThird reports only id/recyclerSecond.
    missingId: {
      id = R.id.recyclerFirst;
      RecyclerView recyclerFirst =
          (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerFirst);
      if (recyclerFirst == null) {
        break missingId;
      }

      id = R.id.recyclerSecond;
      RecyclerView recyclerSecond =
          (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerSecond);
      if (recyclerSecond == null) {
        break missingId;
      }

      id = R.id.recyclerThird;
      RecyclerView recyclerThird =
          (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerThird);
      if (recyclerThird == null) {
        break missingId;
      }

      // The three RecyclerViews share a type, so the argument order here is what ties each id to
      // its field.
      return new ThreeListBinding(rootView, recyclerFirst, recyclerSecond, recyclerThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
