package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import app.ui.widget.AnimatedButton;

/** UI binding class for layout. */
public final class EditorToolbarBinding implements ViewBinding {
  /**
   * rootView is the view getRoot returns to callers that attach this layout.
   */
  public final ConstraintLayout rootView;

  public final AnimatedButton backIcon;

  public final LinearLayout contentPanel;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * toolPanel is a ToolbarPanel rather than a plain widget, so its own members are reached through
   * this field.
   */
  public final ToolbarPanel toolPanel;

  public final FrameLayout frameContainer;

  public final AppCompatTextView infoText;

  public final ImageButton shareButton;

  /**
   * Undo, redo, erase, size, zoom, move and layers are AnimatedButton fields, while share, brush,
   * fill, help, save and close are ImageButton; changing a control's widget type means changing
   * its field and parameter type too.
   */
  public final AnimatedButton undoIcon;

  public final AnimatedButton redoIcon;

  public final AnimatedButton eraseIcon;

  public final ImageButton brushButton;

  public final AnimatedButton sizeIcon;

  /**
   * colorPicker holds a TextBinding, not a view, even though it sits among the tool buttons.
   */
  public final TextBinding colorPicker;

  public final ImageButton fillButton;

  public final AnimatedButton zoomIcon;

  public final AnimatedButton moveIcon;

  public final AnimatedButton layersIcon;

  public final ImageButton helpButton;

  public final MaterialToolbar toolbar;

  public final ImageButton saveButton;

  public final TextView label;

  public final ImageButton closeButton;

  /**
   * The 24 parameters match the field order and are stored unchanged; same-typed neighbours can be
   * swapped without a compile error.
   */
  public EditorToolbarBinding(
      ConstraintLayout rootView,
      AnimatedButton backIcon,
      LinearLayout contentPanel,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      ToolbarPanel toolPanel,
      FrameLayout frameContainer,
      AppCompatTextView infoText,
      ImageButton shareButton,
      AnimatedButton undoIcon,
      AnimatedButton redoIcon,
      AnimatedButton eraseIcon,
      ImageButton brushButton,
      AnimatedButton sizeIcon,
      TextBinding colorPicker,
      ImageButton fillButton,
      AnimatedButton zoomIcon,
      AnimatedButton moveIcon,
      AnimatedButton layersIcon,
      ImageButton helpButton,
      MaterialToolbar toolbar,
      ImageButton saveButton,
      TextView label,
      ImageButton closeButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentPanel = contentPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolPanel = toolPanel;
    this.frameContainer = frameContainer;
    this.infoText = infoText;
    this.shareButton = shareButton;
    this.undoIcon = undoIcon;
    this.redoIcon = redoIcon;
    this.eraseIcon = eraseIcon;
    this.brushButton = brushButton;
    this.sizeIcon = sizeIcon;
    this.colorPicker = colorPicker;
    this.fillButton = fillButton;
    this.zoomIcon = zoomIcon;
    this.moveIcon = moveIcon;
    this.layersIcon = layersIcon;
    this.helpButton = helpButton;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
    this.label = label;
    this.closeButton = closeButton;
  }

  /**
   * The root is the ConstraintLayout, not the MaterialToolbar held in toolbar.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
