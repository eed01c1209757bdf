/*
 * Binds the clock_layout tree, a FrameLayout root holding an hour hand and a minute hand
 * ImageView, into a typed holder. The inflate overloads build the layout and route its root
 * through bind, which looks the two hands up in order and stops at the first one absent. bind also
 * works on an already inflated clock_layout, as FourSlotGameBinding does for each of its slots.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class ClockLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView hourHand;
    @NonNull
    public final ImageView minuteHand;

    public ClockLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView hourHand, @NonNull ImageView minuteHand) {
        this.rootView = rootView;
        this.hourHand = hourHand;
        this.minuteHand = minuteHand;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClockLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The single-argument inflate passes null here, so the root gets no parent-derived layout
        // params and stays detached.
        View root = inflater.inflate(R.layout.clock_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClockLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hourHand;
            ImageView hourHand = ViewBindings.findChildViewById(rootView, R.id.hourHand);
            if (hourHand == null) {
                break missingId;
            }
            id = R.id.minuteHand;
            ImageView minuteHand = ViewBindings.findChildViewById(rootView, R.id.minuteHand);
            if (minuteHand == null) {
                break missingId;
            }
            // The cast assumes the root is a FrameLayout. Any other root type makes bind throw
            // ClassCastException after both lookups succeed.
            return new ClockLayoutBinding((FrameLayout) rootView, hourHand, minuteHand);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
