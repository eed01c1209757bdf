/*
 * Binds raw_pen_view, a FrameLayout root around a single ImageView with id imgPen. inflate
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. bind requires
 * the image and either returns a binding or throws.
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

public final class PenItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView childView;

    public PenItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView childView) {
        this.rootView = rootView;
        this.childView = childView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload calls this with a null parent and false, so that root gets no
     * parent layout params.
     */
    @NonNull
    public static PenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.raw_pen_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PenItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one required child, id is set once; a missing imgPen breaks out with id
            // already pointing at imgPen for the message.
            id = R.id.imgPen;
            ImageView childView = ViewBindings.findChildViewById(rootView, R.id.imgPen);
            if (childView == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a FrameLayout.
            return new PenItemBinding((FrameLayout) rootView, childView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
