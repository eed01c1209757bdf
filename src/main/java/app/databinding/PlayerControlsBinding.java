package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the two-view rows; kind names the layout: 24 category_adapter_layout (LinearLayout
 * root, recyclerView, txtCategory), 25 category_round_adapter_layout (ConstraintLayout root,
 * imageview, textView), 29 an equalizer row (FrameLayout root, button, text). first is the
 * second view of each (recyclerView for 24, logo for 25); title/titleView is the text.
 */
public final class PlayerControlsBinding implements ViewBinding {
  public final int kind;

  @NonNull
  public final View root;

  @NonNull
  public final View first;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleView;

  /** kind 24 only, else null. */
  public final RecyclerView recyclerView;

  /** kind 25 only, else null. */
  public final ImageView logo;

  public PlayerControlsBinding(@NonNull View root, @NonNull View first, @NonNull TextView title, int kind) {
    this.kind = kind;
    this.root = root;
    this.first = first;
    this.title = title;
    this.titleView = title;
    this.recyclerView = kind == 24 ? (RecyclerView) first : null;
    this.logo = kind == 25 ? (ImageView) first : null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
