package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import core.LayoutBinding;

/**
 * Holds a ViewPager2 with its toolbar, back button, cover image, frame and three text views, under
 * a ConstraintLayout root.
 */
public final class PagerScreenBinding implements LayoutBinding {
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
   * The three TextViews are positional and share a type, so swapping them compiles but shows text
   * in the wrong place.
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
}
