/*
 * Adapts a resource font load back into TextAppearance state. On success it stores the typeface
 * re-created with the appearance's textStyle and marks loading done; on failure it only marks
 * loading done. In both cases it then forwards the result to the wrapped FontCallback.
 */
package app.ui.text;

import android.graphics.Typeface;

import fonts.FontCallback;
import res.ResourcesFontCallback;

public final class FontLoadCallback extends ResourcesFontCallback {
    public final TextAppearance state;
    public final FontCallback callback;

    public FontLoadCallback(TextAppearance textAppearance, FontCallback fontCallback) {
        this.state = textAppearance;
        this.callback = fontCallback;
    }

    @Override
    public final void onFontRetrievalFailed(int i10) {
        // Marked loaded even on failure, so a later loadFont returns the current fallback font
        // instead of retrying.
        state.fontLoaded = true;
        callback.onFontRetrievalFailed(i10);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance appearance = state;
        appearance.font = Typeface.create(typeface, appearance.textStyle);
        appearance.fontLoaded = true;
        Typeface font = appearance.font;
        boolean z10 = false;
        // The flag is false here, whereas loadFontAsync passes true when it reports a font without
        // fetching.
        callback.onFontRetrieved(font, z10);
    }
}
