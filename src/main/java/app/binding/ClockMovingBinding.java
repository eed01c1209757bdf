/*
 * Wraps the fragment_clock_moving layout: a LinearLayout root with top and bottom bars, a
 * TouchableClockView and a time label. The inflate overloads create the tree and hand its root to
 * bind. bind checks the four children in the order bottomBar, clockView, timeLabel, topBar and
 * throws on the first one missing. The holder keeps nothing but these final view references, fixed
 * at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;
import com.torvatix.ui.activities.time.TouchableClockView;

public final class ClockMovingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout bottomBar;
    /**
     * Typed as the app's TouchableClockView, so the view at R.id.clockView must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TouchableClockView clockView;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final FrameLayout topBar;

    public ClockMovingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomBar, @NonNull TouchableClockView clockView, @NonNull TextView timeLabel, @NonNull FrameLayout topBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.clockView = clockView;
        this.timeLabel = timeLabel;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClockMovingBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree; the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClockMovingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_clock_moving, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClockMovingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order listed, so when several views are absent the exception names
        // the earliest. For example, a layout lacking both clockView and topBar reports clockView.
        missingId: {
            id = R.id.bottomBar;
            FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBar);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.clockView;
            TouchableClockView clockView = ViewBindings.findChildViewById(rootView, R.id.clockView);
            if (clockView == null) {
                break missingId;
            }
            id = R.id.timeLabel;
            TextView timeLabel = ViewBindings.findChildViewById(rootView, R.id.timeLabel);
            if (timeLabel == null) {
                break missingId;
            }
            id = R.id.topBar;
            FrameLayout topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
            if (topBar == null) {
                break missingId;
            }
            return new ClockMovingBinding((LinearLayout) rootView, bottomBar, clockView, timeLabel, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
