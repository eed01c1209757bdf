/*
 * Holds typed references to the views of the choose_time_option_view layout, so callers avoid
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * finds each required child, throws with the resource name of the first one missing, and otherwise
 * builds the holder. The timeSlot field is the root view itself, not a separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class ChooseTimeOptionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final FrameLayout timeSlot;
    @NonNull
    public final TextView timeText;

    public ChooseTimeOptionBinding(@NonNull FrameLayout rootView, @NonNull Button button, @NonNull FrameLayout timeSlot, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.button = button;
        this.timeSlot = timeSlot;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseTimeOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseTimeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for
        // that parent, and this method controls attachment itself. attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.choose_time_option_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseTimeOptionBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the last lookup tried, so a break out of this block reports
        // exactly the view that was absent.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, R.id.button);
            if (button == null) {
                break missingId;
            }
            // timeSlot is not looked up. It is the same FrameLayout object as rootView, so a
            // change made through either field affects one view.
            FrameLayout timeSlot = (FrameLayout) rootView;
            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
            if (timeText == null) {
                break missingId;
            }
            return new ChooseTimeOptionBinding((FrameLayout) rootView, button, timeSlot, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
