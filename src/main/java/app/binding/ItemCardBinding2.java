package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import core.LayoutBinding;

/**
 * One binding class for several layouts that share the same views. variant records which layout
 * the instance was built from.
 */
public final class ItemCardBinding2 implements LayoutBinding {
  // Tells which of the layouts sharing this class the binding was created for.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final AppCompatTextView textLabel;

  /**
   * The caller supplies variant explicitly.
   */
  public ItemCardBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull AppCompatTextView textLabel, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.textLabel = textLabel;
  }

  /**
   * Parameters come in a different order from the other constructor, with the images before the
   * card. variant is always 2 here.
   */
  public ItemCardBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
      @NonNull MaterialCardView cardView, @NonNull AppCompatTextView textLabel) {
    this.variant = 2;
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.cardView = cardView;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
