/*
 * Font callback that applies the retrieved typeface, or on failure the typeface given at
 * construction, to the FontApplier held in holder. It clears the applier's pending flag only when
 * applyTypeface reports true. Once cancelled is set, it ignores any later result.
 */
package app.ui.text;

import app.chips.FontApplier;

import android.graphics.Typeface;

import fonts.FontCallback;
import holders.TextViewHolder;

public final class TextAppearanceFontCallback extends FontCallback {

    public final TextViewHolder holder;

    public final Typeface typeface;

    public boolean cancelled;

    public TextAppearanceFontCallback(TextViewHolder holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        if (cancelled) return;
        FontApplier applier = (FontApplier) holder.applier;
        // On failure the typeface from the constructor is applied in place of the one that could
        // not be loaded.
        if (applier.applyTypeface(typeface)) {
            applier.setPending(false);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z10) {
        // Checked first, so a result arriving after cancellation never touches the applier.
        if (cancelled) return;
        FontApplier applier = (FontApplier) holder.applier;
        if (applier.applyTypeface(typeface)) {
            applier.setPending(false);
        }
    }
}
