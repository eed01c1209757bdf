/*
 * Binds the banner_subscription_adapter_layout: inflate creates the root, attaches it to parent
 * only on request, and bind looks up the material card and the image by id and wraps them with the
 * root. A missing child raises a NullPointerException that names the missing id.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class ImageCardBinding implements ViewBinding {
  /**
   * Selects a branch in getRoot, but every branch returns root, so no value changes the result;
   * bind always passes 0.
   */
  public final int mode;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final MaterialCardView cardView;
  @NonNull
  public final ImageView imageView;

  public ImageCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardView, @NonNull ImageView imageView, int mode) {
    this.mode = mode;
    this.root = root;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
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

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root rather than parent; attaching is done on
    // the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.banner_subscription_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was absent, cardView
    // first and then imageView.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      return new ImageCardBinding((ConstraintLayout) rootView, cardView, imageView, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
