package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout whose root is a single TextView (an included label: a timer, a chip's
 * text, a picker label). mode tells which of those layouts it binds; every mode binds the same way.
 */
public final class TextBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  public final int mode;

  public TextBinding(@NonNull TextView textView, int mode) {
    this.textView = textView;
    this.mode = mode;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return textView;
  }
}
