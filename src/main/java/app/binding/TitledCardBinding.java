/*
 * Holds a ConstraintLayout root with a title, a material card and an image, set through one of two
 * constructors and never changed; no inflate or bind exists here, so the creator must supply every
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class TitledCardBinding implements ViewBinding {
  /**
   * Only selects a branch in getRoot; every branch returns root.
   */
  public final int mode;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final MaterialCardView cardView;
  @NonNull
  public final ImageView imageView;

  public TitledCardBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText, @NonNull MaterialCardView cardView, @NonNull ImageView imageView, int mode) {
    this.mode = mode;
    this.root = root;
    this.titleText = titleText;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  /**
   * Same fields, with the card and image before the title in the argument list and mode fixed at
   * 1.
   */
  public TitledCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardView, @NonNull ImageView imageView, @NonNull TextView titleText) {
    this.mode = 1;
    this.root = root;
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @androidx.annotation.NonNull
  @Override
  public final View getRoot() {
    switch (mode) {
      case 0:
        return root;
      case 1:
        return root;
      default:
        return root;
    }
  }

}
