/*
 * Reads a text appearance style resource once into fields, then resolves its font and applies
 * size, style, colour, shadow and letter spacing to a TextPaint. The font comes from loadFont
 * (blocking), loadFontAsync (callback-based) or ensureTypeface (built-in families). All three
 * share the font and fontLoaded fields with FontLoadCallback, and once fontLoaded is true every
 * later load returns the stored font. updateDrawState calls updateMeasureState for typeface and
 * size, then sets the colours and the shadow.
 */
package app.ui.text;

import attrs.AttributeColors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.bumptech.glide.TypefaceUtil;
import com.google.android.material.R;

import fonts.FontCallback;
import res.ResourcesCompat;
import res.ResourcesFontCallback;

public final class TextAppearance {

    public final ColorStateList textColor;

    public float textSize;

    public final float letterSpacing;

    public final float shadowDx;

    public final float shadowDy;

    public final float shadowRadius;

    public final int textStyle;

    public final ColorStateList shadowColor;

    public Typeface font;

    public final String fontFamily;

    public boolean fontLoaded = false;

    public final int typefaceType;

    public final boolean hasLetterSpacing;

    public final int fontResId;

    public TextAppearance(Context context, int i10) {
        // i10 is the style resource id; each TypedArray is recycled before the next step, so no
        // attribute can be read from it afterwards.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i10, R.styleable.TextAppearance);
        textSize = obtainStyledAttributes.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        textColor = AttributeColors.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColor);
        AttributeColors.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorHint);
        AttributeColors.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorLink);
        textStyle = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        // The default of 1 makes ensureTypeface fall back to sans-serif.
        typefaceType = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // Prefers the app-namespace fontFamily and uses the android: attribute only when it is
        // absent; fontResId and fontFamily are both read from the chosen index.
        int i11 = R.styleable.TextAppearance_fontFamily;
        if (!obtainStyledAttributes.hasValue(i11)) {
            i11 = R.styleable.TextAppearance_android_fontFamily;
        }
        int i12 = i11;
        // 0 when the attribute is not a font resource; loadFontAsync treats 0 as nothing to fetch.
        fontResId = obtainStyledAttributes.getResourceId(i12, 0);
        fontFamily = obtainStyledAttributes.getString(i12);
        obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        shadowColor = AttributeColors.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        shadowDy = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        shadowRadius = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i10, R.styleable.MaterialTextAppearance);
        int i13 = R.styleable.MaterialTextAppearance_android_letterSpacing;
        // Kept apart from the value because 0.0 is a real spacing; applyToPaint changes the
        // paint's spacing only when the style set one.
        hasLetterSpacing = obtainStyledAttributes2.hasValue(i13);
        letterSpacing = obtainStyledAttributes2.getFloat(i13, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Leaves font non-null: it keeps an existing font, otherwise creates one from fontFamily by
     * name, otherwise picks a built-in family by typefaceType.
     */
    public final void ensureTypeface() {
        Typeface typeface = font;
        int style = textStyle;
        if (typeface == null) {
            String str = fontFamily;
            if (str != null) {
                font = Typeface.create(str, style);
            }
        }
        if (font == null) {
            // 1 gives sans-serif, 2 serif, 3 monospace and any other value the default; for
            // example, typefaceType 3 with textStyle 1 yields Typeface.create(MONOSPACE, 1).
            int i10 = typefaceType;
            if (i10 != 1) {
                if (i10 == 2) {
                    font = Typeface.SERIF;
                } else if (i10 != 3) {
                    font = Typeface.DEFAULT;
                } else {
                    font = Typeface.MONOSPACE;
                }
            } else {
                font = Typeface.SANS_SERIF;
            }
            // Only this built-in branch gets the style applied here; a family found by name above
            // was already created with it.
            font = Typeface.create(font, style);
        }
    }

    /**
     * Blocking load that returns the stored font once fontLoaded is set. Otherwise it tries the
     * font resource, fills any gap through ensureTypeface, and marks the font loaded even if the
     * resource failed, so the resource is tried only once.
     */
    public final Typeface loadFont(Context context) {
        if (fontLoaded) {
            return font;
        }
        if (!context.isRestricted()) {
            try {
                int i10 = fontResId;
                ThreadLocal threadLocal = ResourcesCompat.tempValue;
                Typeface font = context.isRestricted() ? null : ResourcesCompat.getFont(context, i10, new TypedValue(), 0, null, false, false);
                this.font = font;
                if (font != null) {
                    // Re-created with textStyle so that a plain font resource still takes on the
                    // style's bold or italic bits.
                    this.font = Typeface.create(font, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e10) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e10);
            }
        }
        ensureTypeface();
        fontLoaded = true;
        return font;
    }

    /**
     * Resolves what it can at once. If the state is then final, it reports the font immediately
     * with true as the second argument. Only an unfinished resource font goes to ResourcesCompat,
     * with a FontLoadCallback that stores the result and calls fontCallback later.
     */
    public final void loadFontAsync(Context context, FontCallback fontCallback) {
        if (hasFontResource(context)) {
            loadFont(context);
        } else {
            ensureTypeface();
        }
        int i10 = fontResId;
        // With no resource id there is nothing to fetch, so the current font counts as final.
        if (i10 == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            fontCallback.onFontRetrieved(font, true);
            return;
        }
        try {
            ResourcesFontCallback fontCallback2 = new FontLoadCallback(this, fontCallback);
            ThreadLocal threadLocal = ResourcesCompat.tempValue;
            if (context.isRestricted()) {
                // A restricted context reports failure through the same callback path instead of
                // fetching.
                fontCallback2.notifyFailure(-4);
            } else {
                ResourcesCompat.getFont(context, i10, new TypedValue(), 0, fontCallback2, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            // Every failure path marks the font loaded, so later calls keep the fallback instead
            // of retrying, and the caller receives a failure code.
            fontLoaded = true;
            fontCallback.onFontRetrievalFailed(1);
        } catch (Exception e10) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e10);
            fontLoaded = true;
            fontCallback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * True only when getFont, called with its last flag set, returns a typeface at once; false for
     * id 0 or a restricted context.
     */
    public final boolean hasFontResource(Context context) {
        Typeface typeface = null;
        int i10 = fontResId;
        if (i10 != 0) {
            ThreadLocal threadLocal = ResourcesCompat.tempValue;
            if (!context.isRestricted()) {
                typeface = ResourcesCompat.getFont(context, i10, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    public final void updateDrawState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        updateMeasureState(context, textPaint, fontCallback);
        ColorStateList colorStateList = textColor;
        // Fallback colour used when the style defines no text colour.
        int colorForState = -16777216;
        if (colorStateList != null) {
            // Picks the colour for the paint's current drawableState, or the list's default colour
            // when no state matches.
            colorForState = colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor());
        }
        textPaint.setColor(colorForState);
        ColorStateList colorStateList2 = shadowColor;
        int color = 0;
        if (colorStateList2 != null) {
            color = colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor());
        }
        // Shadow radius and offsets come from the constructor and default to 0.
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, color);
    }

    /**
     * When the font resource is ready now, applies it and returns. Otherwise it applies the
     * fallback at once, so measuring never waits, then starts loadFontAsync, whose
     * TextPaintFontCallback re-applies the real font to the same paint when it arrives.
     */
    public final void updateMeasureState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        if (hasFontResource(context)) {
            applyToPaint(context, textPaint, loadFont(context));
            return;
        }
        ensureTypeface();
        applyToPaint(context, textPaint, font);
        loadFontAsync(context, new TextPaintFontCallback(this, context, textPaint, fontCallback));
    }

    public final void applyToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // A non-null result from TypefaceUtil replaces the given typeface; null keeps the
        // original.
        Typeface resolveTypeface = TypefaceUtil.resolveTypeface(context.getResources().getConfiguration(), typeface);
        if (resolveTypeface != null) {
            typeface = resolveTypeface;
        }
        textPaint.setTypeface(typeface);
        // Fakes only the style bits the typeface lacks. textStyle 3 with a typeface of style 1
        // gives ~1 & 3 = 2, so only the skew of -0.25 is set and fake bold stays off.
        int style = ~typeface.getStyle() & textStyle;
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
