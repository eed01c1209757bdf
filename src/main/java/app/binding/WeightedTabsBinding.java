/*
 * Binds the two-tab strip from layout_weighted_tabs. inflate builds the view tree and then calls
 * bind. bind looks up LEFT and RIGHT under the root and keeps them with the root LinearLayout, so
 * callers reach the tabs through fields instead of repeated lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

/** layout_weighted_tabs: two equal tabs, LEFT and RIGHT. */
public final class WeightedTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView LEFT;

  @NonNull
  public final TextView RIGHT;

  private WeightedTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView LEFT,
      @NonNull TextView RIGHT) {
    this.rootView = rootView;
    this.LEFT = LEFT;
    this.RIGHT = RIGHT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightedTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightedTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to inflate only so the root gets matching layout params. Attaching is left
    // to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.layout_weighted_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightedTabsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so when the block is left early it still holds the id of
    // the first missing view for the message.
    int id;
    missingId: {
      id = R.id.LEFT;
      TextView LEFT = ViewBindings.findChildViewById(rootView, id);
      if (LEFT == null) {
        break missingId;
      }

      id = R.id.RIGHT;
      TextView RIGHT = ViewBindings.findChildViewById(rootView, id);
      if (RIGHT == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new WeightedTabsBinding((LinearLayout) rootView, LEFT, RIGHT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
