/*
 * Resolves layout_subscription_empty into a holder, reachable only through the static factories
 * because the constructor is private. inflate creates the tree and passes the root to bind, which
 * looks up the button and then the card and throws with the absent view's resource name. The root
 * is kept private and exposed only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.torvatix.R;

/** layout_subscription_empty: the subscription list's empty state (a card and its button). */
public final class EmptySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private EmptySubscriptionBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_subscription_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      // Passing id instead of repeating the constant keeps the lookup and the id reported on
      // failure in step.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new EmptySubscriptionBinding((LinearLayout) rootView, button, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
