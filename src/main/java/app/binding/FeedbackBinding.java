/*
 * Binds an inflated ConstraintLayout tree into a holder with its toolbar, two EditTexts and a back
 * button. The constructor is private, so instances come only from inflate or bind. inflate builds
 * the tree and calls bind, which looks up toolbar, textThree, feedbackEditText and buttonBack in
 * that order and throws with the first absent view's resource name. The root field here is named
 * rootLayout, not rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;
import android.widget.Button;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Binding of layout activity_feedback (generated form). */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Bound through R.id.textThree. Both EditText fields are read as EditText, so either id on a
   * view of another class fails with ClassCastException.
   */
  @NonNull
  public final EditText textThree;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final Button buttonBack;

  private FeedbackBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialToolbar toolbar, @NonNull EditText textThree, @NonNull EditText feedbackEditText, @NonNull Button buttonBack) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.textThree = textThree;
    this.feedbackEditText = feedbackEditText;
    this.buttonBack = buttonBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Adding to it happens in the next step, and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.textThree;
      EditText textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }
      id = R.id.feedbackEditText;
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }
      // Every local is non-null here, since each failed lookup broke out of the block before this
      // line.
      return new FeedbackBinding((ConstraintLayout) rootView, toolbar, textThree, feedbackEditText, buttonBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
