/*
 * Binds a screen inflated from R.layout.activity_offline_downloads that holds a back button, a
 * cover image, a toolbar, a frame, three text views and a ViewPager2 under a ConstraintLayout
 * root. Both inflate overloads end in bind, which resolves the eight child ids in a fixed order
 * and builds the binding only when all are present. The first absent id ends bind with a
 * NullPointerException carrying its resource name. getRoot returns the root that bind was given.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Stores views as passed. The three TextView parameters share a type, so their order alone
   * decides which text lands in textOne, textTwo and textThree.
   */
  public PagerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageView imageCover,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout frameLayout,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.imageCover = imageCover;
    this.toolbar = toolbar;
    this.frameLayout = frameLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are dropped and the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.activity_offline_downloads, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error message points at the failing id.
    int id;
    missingId: {
      id = R.id.buttonBack;
      // Searches the root's children for the id, and the local's type decides the cast, so a view
      // of another class throws ClassCastException here.
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }
      id = R.id.imageCover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }
      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }
      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }
      id = R.id.pager;
      // pager is resolved last. A layout lacking only the ViewPager2 passes the seven earlier
      // checks and then reports id/pager.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout, and the arguments follow the constructor's
      // order exactly.
      return new PagerScreenBinding((ConstraintLayout) rootView, buttonBack, imageCover, toolbar, frameLayout, textOne, textTwo, textThree, pager);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
