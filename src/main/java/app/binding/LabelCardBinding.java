package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.viewbinding.ViewBinding;

public final class LabelCardBinding implements ViewBinding {
    /**
     * mode is stored but never changes which view getRoot returns.
     */
    public final int mode;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final AppCompatTextView textView;

    public LabelCardBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppCompatTextView textView, int mode) {
        this.mode = mode;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Both branches return relativeLayout, so any mode value is accepted.
        switch (this.mode) {
            case 0:
                return this.relativeLayout;
            default:
                return this.relativeLayout;
        }
    }
}
