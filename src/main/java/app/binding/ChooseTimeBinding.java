/*
 * Binds fragment_choose_time: two bars, the hour and minute hands, and three option views. Each
 * option view is wrapped in its own ChooseTimeOptionBinding. bind finds the views in field order
 * and throws at the first missing id. Otherwise it returns the binding with the root cast to
 * LinearLayout. inflate builds the layout and ends in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

/**
 * Its fields are final and public and are set once in the constructor.
 */
public final class ChooseTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final ImageView hourHand;
    @NonNull
    public final ImageView minuteHand;
    /**
     * Not a view but the binding of the included option layout, so its own children are reached
     * through it.
     */
    @NonNull
    public final ChooseTimeOptionBinding option1;
    @NonNull
    public final ChooseTimeOptionBinding option2;
    @NonNull
    public final ChooseTimeOptionBinding option3;
    @NonNull
    public final FrameLayout topBar;

    /**
     * Public, so callers can build a binding without bind's checks. They must pass views that
     * really exist.
     */
    public ChooseTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar, @NonNull ImageView hourHand, @NonNull ImageView minuteHand, @NonNull ChooseTimeOptionBinding option1, @NonNull ChooseTimeOptionBinding option2, @NonNull ChooseTimeOptionBinding option3, @NonNull FrameLayout topBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.hourHand = hourHand;
        this.minuteHand = minuteHand;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent stays false so inflate hands back the root itself; the parent only
        // provides layout params before the addView below.
        View root = inflater.inflate(R.layout.fragment_choose_time, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseTimeBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block to the throw, with id naming the view
        // that was not found.
        missingId: {
            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBar);
            if (bottomBar == null) {
                break missingId;
            }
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
            id = R.id.option1;
            // The option's root view is found first, and bind below wraps it only once it is known
            // to exist.
            View option1View = ViewBindings.findChildViewById(rootView, R.id.option1);
            if (option1View == null) {
                break missingId;
            }
            ChooseTimeOptionBinding option1 = ChooseTimeOptionBinding.bind(option1View);
            id = R.id.option2;
            View option2View = ViewBindings.findChildViewById(rootView, R.id.option2);
            if (option2View == null) {
                break missingId;
            }
            ChooseTimeOptionBinding option2 = ChooseTimeOptionBinding.bind(option2View);
            id = R.id.option3;
            View option3View = ViewBindings.findChildViewById(rootView, R.id.option3);
            if (option3View == null) {
                break missingId;
            }
            ChooseTimeOptionBinding option3 = ChooseTimeOptionBinding.bind(option3View);
            id = R.id.topBar;
            FrameLayout topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
            if (topBar == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the layout's root is a LinearLayout.
            return new ChooseTimeBinding((LinearLayout) rootView, bottomBar, hourHand, minuteHand, option1, option2, option3, topBar);
        }
        // The message names the view in full form, such as package:id/option2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
