/*
 * Binds fragment_time_selection, a LinearLayout holding three Buttons. Both inflate overloads go
 * through bind. bind finds chooseButton, clockButton and timeButton in that order and returns a
 * binding over them, or throws naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class TimeSelectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button chooseButton;
    @NonNull
    public final Button clockButton;
    @NonNull
    public final Button timeButton;

    /**
     * Because the constructor is public, a binding can also be built from three buttons already in
     * hand, without the checks in bind.
     */
    public TimeSelectionBinding(@NonNull LinearLayout rootView, @NonNull Button chooseButton, @NonNull Button clockButton, @NonNull Button timeButton) {
        this.rootView = rootView;
        this.chooseButton = chooseButton;
        this.clockButton = clockButton;
        this.timeButton = timeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. When attachToParent is true, the root is added to the parent
        // explicitly after inflating, carrying the layout params the parent produced.
        View root = inflater.inflate(R.layout.fragment_time_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup. If only timeButton is missing, the block breaks with
            // id at timeButton and the message carries its resource name.
            id = R.id.chooseButton;
            Button chooseButton = ViewBindings.findChildViewById(rootView, R.id.chooseButton);
            if (chooseButton == null) {
                break missingId;
            }
            id = R.id.clockButton;
            Button clockButton = ViewBindings.findChildViewById(rootView, R.id.clockButton);
            if (clockButton == null) {
                break missingId;
            }
            id = R.id.timeButton;
            Button timeButton = ViewBindings.findChildViewById(rootView, R.id.timeButton);
            if (timeButton == null) {
                break missingId;
            }
            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new TimeSelectionBinding((LinearLayout) rootView, chooseButton, clockButton, timeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
