/*
 * Inflates or wraps the search footer layout and finds its heading view, failing at once if the
 * layout lacks it. inflate passes false for attaching, which leaves the parent to add the root
 * later; bind also works on a view that is already inflated.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvatix.R;

/** Binding of layout search_footer: the "STORIES IN OUR CULTURE" footer of the story lists. */
public final class StoryBindingView implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView heading;

  private StoryBindingView(@NonNull LinearLayout root, @NonNull AppCompatTextView heading) {
    this.root = root;
    this.heading = heading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoryBindingView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.search_footer, parent, false));
  }

  @NonNull
  public static StoryBindingView bind(@NonNull View rootView) {
    // findChildViewById searches the views under rootView for the heading id.
    AppCompatTextView heading = ViewBindings.findChildViewById(rootView, R.id.heading);
    // A missing heading throws with the id's resource name, which shows the broken layout straight
    // away.
    if (heading == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.heading));
    }
    // The cast needs the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new StoryBindingView((LinearLayout) rootView, heading);
  }
}
