package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
  public final int mode;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments are stored without null checks; mode only feeds getRoot.
   */
  public ListContainerBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, int mode) {
    this.mode = mode;
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
      // Both branches return root, so any mode value behaves the same.
      switch (mode) {
          case 0:
              return root;
          default:
              return root;
      }
  }

}
