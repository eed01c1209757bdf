package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;

/**
 * Binding of layout pin_dialog (the parent gate: birth-year PIN), built by StoryLauncher.showPinDialog.
 * pin and pinView are the same PinView: the gate's coroutines read it as pinView.
 */
public final class DialogPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final PinView pin;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final ConstraintLayout pinRoot;

  public DialogPinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn,
      @NonNull PinView pin, @NonNull View pinRoot) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.pin = pin;
    this.pinView = pin;
    this.pinRoot = (ConstraintLayout) pinRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
