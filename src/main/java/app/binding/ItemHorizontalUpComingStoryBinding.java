/*
 * Exposes the image and four text views of one upcoming-story row, built from a LinearLayout root.
 * The constructor and the root field are private, so instances come only from inflate or bind, and
 * the root is reachable only through getRoot. bind checks the five children in declaration order
 * and throws on the first absent one, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

/** item_horizontal_up_coming_story: one upcoming story row. */
public final class ItemHorizontalUpComingStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStory;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so that every instance passes through bind's null checks before it is constructed.
   */
  private ItemHorizontalUpComingStoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStory, @NonNull TextView txtDay, @NonNull TextView txtDescription,
      @NonNull TextView txtMonth, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgStory = imgStory;
    this.txtDay = txtDay;
    this.txtDescription = txtDescription;
    this.txtMonth = txtMonth;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalUpComingStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalUpComingStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. attachToParent decides on the next line whether
    // the root is actually added, and adding it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_up_coming_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalUpComingStoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that on break it names the missing view. For example,
    // with txtMonth absent the message names txtMonth, and txtTitle is never searched.
    missingId: {
      id = R.id.imgStory;
      ImageView imgStory = ViewBindings.findChildViewById(rootView, id);
      if (imgStory == null) {
        break missingId;
      }

      id = R.id.txtDay;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtMonth;
      TextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ItemHorizontalUpComingStoryBinding((LinearLayout) rootView, imgStory, txtDay,
          txtDescription, txtMonth, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
