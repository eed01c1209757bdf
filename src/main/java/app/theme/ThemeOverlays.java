package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A class that defines a theme overlay mechanism for Views - similar to theme attributes, where a
 * single attribute is defined on an existing theme, and that theme is augmented by overlaying a new
 * set of attribute values.
 */
public abstract class ThemeOverlays {
  /**
   * Index 0 is android:theme and index 1 the library theme attribute. createOverlayContext relies
   * on this order when reading them.
   */
  public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
  public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

  /**
   * Creates a new {@link Context} with theme overlay augmentation to use for inflating the view.
   *
   * @param context the base context.
   * @param attrs the attribute set for the view being inflated.
   * @param defStyleAttr the default style attribute for the view being inflated, or 0.
   * @param defStyleRes the default style resource for the view being inflated, or 0.
   * @return the new theme-overlay wrapped {@link Context}.
   */
  public static Context createOverlayContext(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // 0 means no overlay is set. The array is recycled as soon as the id is read, since it must
    // not be used after recycle().
    TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    int themeOverlayId = a.getResourceId(0, 0);
    a.recycle();

    // Without this check, each nested inflation would wrap a context already carrying this overlay
    // in another identical wrapper.
    boolean themeWasAlreadyAugmented =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
    if (themeOverlayId != 0 && !themeWasAlreadyAugmented) {
      // If the theme attribute was defined, but none was overlaid, then insert/override the
      // original theme with a wrapper that is augmented with the theme overlay's value.
      ContextThemeWrapper overlayContext = new ContextThemeWrapper(context, themeOverlayId);

      // Now populate the theme with the original view's theme/overriding theme values (but not
      // if the overriding theme was unspecified).
      TypedArray inflateArgs = context.obtainStyledAttributes(attrs, THEME_ATTRS);
      int originalThemeId = inflateArgs.getResourceId(0, 0);
      int overridingThemeId = inflateArgs.getResourceId(1, 0);
      inflateArgs.recycle();

      // android:theme wins when both attributes are set. With force set to true, applyStyle lets
      // its values replace ones already in the wrapper's theme.
      originalThemeId = (originalThemeId != 0) ? originalThemeId : overridingThemeId;
      if (originalThemeId != 0) {
        overlayContext.getTheme().applyStyle(originalThemeId, true);
      }

      return overlayContext;
    }
    // Returned unchanged when no overlay is set or it is already applied.
    return context;
  }
}
