/*
 * Binds activity_status to five required children. Their field names differ from their ids, and
 * bind pairs each id with its field. inflate creates the layout and passes the root to bind. bind
 * throws at the first missing id, naming it, and otherwise returns the binding with the root cast
 * to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.genius.multiprogressbar.MultiProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvatix.R;

/** Binding of activity_status (the status viewer). */
public final class ActivityStatusBinding implements ViewBinding {
  /**
   * The root is public here, and getRoot returns the same object.
   */
  @NonNull
  public final ConstraintLayout root;
  /** btnVolume: the mute toggle. */
  @NonNull
  public final ImageView imageView;
  /** fabShare */
  @NonNull
  public final FloatingActionButton fab;
  /** mpb_main */
  @NonNull
  public final MultiProgressBar progressBar;
  /** view: the touch area over the pages. */
  @NonNull
  public final View headerView;
  /** viewpager */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Public, so a binding built here skips bind's check that each view exists.
   */
  public ActivityStatusBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull FloatingActionButton fab, @NonNull MultiProgressBar progressBar,
      @NonNull View headerView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.imageView = imageView;
    this.fab = fab;
    this.progressBar = progressBar;
    this.headerView = headerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the new root; the parent only lends layout params
    // until the root is added below.
    View root = inflater.inflate(R.layout.activity_status, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps to the throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.btnVolume;
      ImageView btnVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnVolume == null) {
        break missingId;
      }
      id = R.id.fabShare;
      FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }
      id = R.id.mpb_main;
      MultiProgressBar mpbMain = ViewBindings.findChildViewById(rootView, id);
      if (mpbMain == null) {
        break missingId;
      }
      // The id named view is stored in headerView.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityStatusBinding((ConstraintLayout) rootView, btnVolume, fabShare, mpbMain,
          view, viewpager);
    }
    // Names the missing view by its full resource name, such as package:id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
