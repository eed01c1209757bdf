/*
 * Pairs a ConstraintLayout root with a LinearLayout and a FrameLayout. Lacking bind or inflate, it
 * relies on the caller to pass views already found, and getRoot returns the root as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final FrameLayout frameHolder;

  public LinearFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearContent, @NonNull FrameLayout frameHolder) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.frameHolder = frameHolder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
