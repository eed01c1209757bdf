/*
 * Carries a finished font load back to one TextPaint. On success it re-applies the typeface
 * through the TextAppearance's applyToPaint, which recomputes style faking, size and spacing, then
 * notifies the outer callback. A failure is only forwarded and leaves the paint unchanged.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import fonts.FontCallback;

public final class TextPaintFontCallback extends FontCallback {

    public final Context context;

    public final FontCallback callback;

    public final TextAppearance state;

    public final TextPaint paint;

    public TextPaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, FontCallback fontCallback) {
        this.state = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = fontCallback;
    }

    @Override
    public final void onFontRetrievalFailed(int i10) {
        callback.onFontRetrievalFailed(i10);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z10) {
        // Applied before notifying, so the outer callback sees a paint that already uses the new
        // font.
        state.applyToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, z10);
    }
}
