/*
 * Binds a ConstraintLayout screen with two included layouts, each wrapped in its own binding, plus
 * a RecyclerView and a MaterialToolbar. inflate produces the root, and bind finds each child in
 * turn, binding each include as soon as it is found. bind returns the assembled binding or throws,
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.torvatix.R;

/** activity_subscription_list: toolbar, tab bar, the plans list and the empty-state card. */
public final class SubscriptionListBinding implements ViewBinding {
  /**
   * This field is private, unlike the other fields, so the root is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the view with id WEIGHTED.
   */
  @NonNull
  public final WeightedTabsBinding WEIGHTED;

  /**
   * Nested binding over the include with id card_sub.
   */
  @NonNull
  public final EmptySubscriptionBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public SubscriptionListBinding(@NonNull ConstraintLayout rootView, @NonNull WeightedTabsBinding WEIGHTED,
      @NonNull EmptySubscriptionBinding emptyState, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.WEIGHTED = WEIGHTED;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens below, when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_subscription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes its id before the lookup, so a break leaves the failing id behind. If
      // card_sub is missing, the message names card_sub even though WEIGHTED was already found and
      // bound.
      id = R.id.WEIGHTED;
      View WEIGHTED = ViewBindings.findChildViewById(rootView, id);
      if (WEIGHTED == null) {
        break missingId;
      }
      // The include is bound immediately, before card_sub is looked up.
      WeightedTabsBinding binding_WEIGHTED = WeightedTabsBinding.bind(WEIGHTED);

      id = R.id.card_sub;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      EmptySubscriptionBinding binding_emptyState = EmptySubscriptionBinding.bind(emptyState);

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SubscriptionListBinding((ConstraintLayout) rootView, binding_WEIGHTED,
          binding_emptyState, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
