/*
 * Holds the views of an editing screen: a ConstraintLayout root, a frame container, a
 * GlowingPen2View, five image buttons, a palette RecyclerView, a RelativeLayout, a toolbar and a
 * title text. There is no bind or inflate, so whoever creates it must look up every view and pass
 * them in the constructor's order. getRoot returns the root as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPen2View;

import androidx.viewbinding.ViewBinding;

public final class EditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final GlowingPen2View glowingView;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonBrush;

  @NonNull
  public final ImageButton buttonEraser;

  @NonNull
  public final ImageButton buttonZoom;

  @NonNull
  public final RecyclerView recyclerPalette;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView textTitle;

  /**
   * Five parameters share the ImageButton type, so their order is the only thing tying undo, redo,
   * brush, eraser and zoom to the right field. A swapped pair compiles silently, and nothing here
   * checks for null.
   */
  public EditorBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull GlowingPen2View glowingView, @NonNull ImageButton buttonUndo,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonBrush,
      @NonNull ImageButton buttonEraser, @NonNull ImageButton buttonZoom,
      @NonNull RecyclerView recyclerPalette, @NonNull RelativeLayout relativeLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.glowingView = glowingView;
    this.buttonUndo = buttonUndo;
    this.buttonRedo = buttonRedo;
    this.buttonBrush = buttonBrush;
    this.buttonEraser = buttonEraser;
    this.buttonZoom = buttonZoom;
    this.recyclerPalette = recyclerPalette;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
