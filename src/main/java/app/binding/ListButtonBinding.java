package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ViewBinding;

public final class ListButtonBinding implements ViewBinding {
  public final int mode;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ImageButton button;
  @NonNull
  public final RecyclerView recyclerView;



  /**
   * Arguments are stored without null checks; mode only feeds getRoot.
   */
  public ListButtonBinding(@NonNull ConstraintLayout root, @NonNull ImageButton button, @NonNull RecyclerView recyclerView, int mode) {
    this.mode = mode;
    this.root = root;
    this.button = button;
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
