/*
 * Wraps a LinearLayout root and its statusText child. There is no inflate method, so bind only
 * wraps a view the caller has already inflated and fails if the child or the root type is wrong.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvatix.R;

/** Binding of the offline banner included in activity_main (layout_status_banner). */
public final class StatusBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView statusText;

    public StatusBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusBannerBinding bind(@NonNull View rootView) {
        int id = R.id.statusText;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        // A missing statusText throws with its full resource name; a root that is not a
        // LinearLayout fails on the cast below.
        if (statusText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new StatusBannerBinding((LinearLayout) rootView, statusText);
    }
}
