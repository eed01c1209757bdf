/*
 * Pairs a ConstraintLayout root with one FrameLayout slot, both passed in by the caller. getRoot
 * returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameSlot;

  public SimpleFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameSlot) {
    this.rootView = rootView;
    this.frameSlot = frameSlot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
