/*
 * Wraps a card item inflated from R.layout.item_card_2: a ConstraintLayout root holding a
 * MaterialCardView, four ImageViews and an AppCompatTextView label. inflate feeds the new tree to
 * bind, which looks up the six child ids in order and builds the binding with variant 0. A second
 * constructor takes the card after the images and sets variant to 2. The value of variant
 * therefore depends on which path created the instance: 0 from bind, 2 from the second
 * constructor, and whatever the caller passes to the first.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class ItemCardBinding2 implements ViewBinding {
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
   * Takes variant explicitly as the last argument, and bind always passes 0 here.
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
   * Parameter order differs from the first constructor because the four images come before the
   * card, so a call must match this order. variant is fixed at 2.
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
    // Returns the ConstraintLayout root that bind or the caller supplied.
    return rootView;
  }

  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not applied and the tree is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself, which bind requires, while
    // the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_card_2, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a mismatched layout is already attached when the exception
    // is raised.
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding2 bind(@NonNull View rootView) {
    // Tracks the id being resolved so a failure names the right view.
    int id;
    missingId: {
      id = R.id.cardView;
      // The type of each local sets the cast, so a view of a different class under an id fails
      // with ClassCastException rather than the missing-view error.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.imageFirst;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }
      id = R.id.imageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }
      id = R.id.imageThird;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }
      id = R.id.imageFourth;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }
      id = R.id.textLabel;
      AppCompatTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast. The trailing 0 selects the first
      // constructor, so bound instances always have variant 0.
      return new ItemCardBinding2((ConstraintLayout) rootView, cardView, imageFirst, imageSecond, imageThird, imageFourth, textLabel, 0);
    }
    // For example, a layout without textLabel finds the card and all four images, then reports a
    // name ending in id/textLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
