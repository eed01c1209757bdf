/*
 * Holds four views of a status page, all passed in already found: the FrameLayout root, an
 * ImageView, a media3 PlayerView and a TextView. There is no inflate or bind factory, and the
 * constructor checks nothing, so the caller must supply every view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_status (one status page); StatusFragment looks its views up itself. */
public final class FragmentStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final ImageView imgStatus;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final TextView txtStatus;

  public FragmentStatusBinding(@NonNull FrameLayout root, @NonNull ImageView imgStatus,
      @NonNull PlayerView playerView, @NonNull TextView txtStatus) {
    this.root = root;
    this.imgStatus = imgStatus;
    this.playerView = playerView;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
