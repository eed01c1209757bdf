/*
 * Pairs a ConstraintLayout root with a LinearLayout and a FrameLayout supplied by the caller. No
 * lookup or null check happens here, and getRoot returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ListFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearList;

  @NonNull
  public final FrameLayout frameList;

  public ListFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearList, @NonNull FrameLayout frameList) {
    this.rootView = rootView;
    this.linearList = linearList;
    this.frameList = frameList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
