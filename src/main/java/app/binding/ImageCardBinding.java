package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
  public final int mode;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final MaterialCardView cardView;
  @NonNull
  public final ImageView imageView;

  /**
   * Arguments are stored without null checks; mode only feeds getRoot.
   */
  public ImageCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardView, @NonNull ImageView imageView, int mode) {
    this.mode = mode;
    this.root = root;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
      // Every mode, listed or not, returns root, so mode has no effect here.
      switch (this.mode) {
          case 0:
              return this.root;
          case 1:
              return this.root;
          case 2:
              return this.root;
          default:
              return this.root;
      }
  }

}
