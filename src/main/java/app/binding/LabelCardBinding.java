/*
 * Binds the explore_footer layout, a RelativeLayout root with one AppCompatTextView child: inflate
 * creates the root, attaches it only when asked, and bind finds the text view by id. If the text
 * view is absent, bind throws a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class LabelCardBinding implements ViewBinding {
    /**
     * Only chooses a branch in getRoot, and both branches return relativeLayout; bind always
     * stores 0.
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
        switch (this.mode) {
            case 0:
                return this.relativeLayout;
            default:
                return this.relativeLayout;
        }
    }

    @NonNull
    public static LabelCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabelCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the layout root comes back; attaching by hand requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.explore_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelCardBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at textView, the only lookup.
        missingId: {
            id = R.id.textView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The cast needs a RelativeLayout root; another root type throws ClassCastException.
            return new LabelCardBinding((RelativeLayout) rootView, textView, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
