/*
 * A radio button that can take its tint from the Material theme. setUseMaterialThemeColors(true)
 * applies a ColorStateList built from colorControlActivated, colorOnSurface and colorSurface, and
 * false clears the button tint. The list is built on first use and cached in tintList.
 * onAttachedToWindow applies it again when the flag is on and no tint is set.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.R;

import colors.ThemeColors;
import compat.TintableRadioButton;

public final class MaterialRadioButton extends TintableRadioButton {
    public static final int defaultStyle = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Four state sets, each with two attributes covering every present and negated combination.
     * ColorStateList uses the first matching row, so the order matters.
     */
    public static final int[][] TINT_STATES = new int[][]{new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        ColorStateList colorStateList = this.tintList;
        // Theme colors are resolved only once. Later theme changes do not refresh the cached list
        // unless tintList is reset.
        if (colorStateList == null) {
            int resolveViewThemeColor = ThemeColors.resolveViewThemeColor(this, R.attr.colorControlActivated);
            int resolveViewThemeColor2 = ThemeColors.resolveViewThemeColor(this, R.attr.colorOnSurface);
            int resolveViewThemeColor3 = ThemeColors.resolveViewThemeColor(this, R.attr.colorSurface);
            // Colors pair with TINT_STATES by index. The first row uses colorControlActivated at
            // factor 1.0, the second colorOnSurface at 0.54, and the last two colorOnSurface at
            // 0.38. colorSurface is passed to every applyAlphaFactor call.
            this.tintList = new ColorStateList(TINT_STATES, new int[]{ThemeColors.applyAlphaFactor(1.0F, resolveViewThemeColor3, resolveViewThemeColor), ThemeColors.applyAlphaFactor(0.54F, resolveViewThemeColor3, resolveViewThemeColor2), ThemeColors.applyAlphaFactor(0.38F, resolveViewThemeColor3, resolveViewThemeColor2), ThemeColors.applyAlphaFactor(0.38F, resolveViewThemeColor3, resolveViewThemeColor2)});
            return this.tintList;
        }
        return colorStateList;
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet, int i) {
        // useMaterialThemeColors starts false, so no theme tint is applied until
        // setUseMaterialThemeColors(true) is called.
        super(context, attributeSet, i);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied again only when it is enabled and no button tint is present,
        // so a tint set elsewhere is kept.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public final void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Passing null removes the button tint. The cached tintList stays for later reuse.
            setButtonTintList(null);
        }
    }
}
