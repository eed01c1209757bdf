/*
 * The layout's root is itself the TextView, so there are no children to look up. inflate inflates
 * the layout and passes the root to bind, which only checks it for null and casts it.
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
import android.widget.TextView;

/** Binding of layout offline_notice_bar (generated form). */
public final class NoticeBarBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  private NoticeBarBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static NoticeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; it is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.offline_notice_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView makes this cast throw ClassCastException.
    return new NoticeBarBinding((TextView) rootView);
  }
}
