/*
 * Binds fragment_choose_clock, a LinearLayout with a result TextView and four clock slots, each
 * wrapped in its own ClockLayoutBinding. bind resolves resultText, then for each slot finds the
 * slot view and passes it to ClockLayoutBinding.bind, which checks the hour and minute hands
 * inside that slot. A failure can come from two levels: a missing slot view reports its slot id
 * here, while a slot lacking a hand throws from ClockLayoutBinding with that hand's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class FourSlotGameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Same object as rootView; bind takes it by casting the root, not by lookup.
     */
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final ClockLayoutBinding slot1;
    @NonNull
    public final ClockLayoutBinding slot2;
    @NonNull
    public final ClockLayoutBinding slot3;
    @NonNull
    public final ClockLayoutBinding slot4;

    public FourSlotGameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView resultText, @NonNull ClockLayoutBinding slot1, @NonNull ClockLayoutBinding slot2, @NonNull ClockLayoutBinding slot3, @NonNull ClockLayoutBinding slot4) {
        this.rootView = rootView;
        this.layout = layout;
        this.resultText = resultText;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FourSlotGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FourSlotGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_choose_clock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FourSlotGameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast from the root before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing-view check runs.
            LinearLayout layout = (LinearLayout) rootView;
            id = R.id.resultText;
            TextView resultText = ViewBindings.findChildViewById(rootView, R.id.resultText);
            if (resultText == null) {
                break missingId;
            }
            id = R.id.slot1;
            View slot1View = ViewBindings.findChildViewById(rootView, R.id.slot1);
            if (slot1View == null) {
                break missingId;
            }
            // Bound right after its own lookup, so slot1's hands are checked before slot2 is
            // searched for. A slot1 missing its minute hand throws even if slot4 is also absent.
            ClockLayoutBinding slot1 = ClockLayoutBinding.bind(slot1View);
            id = R.id.slot2;
            View slot2View = ViewBindings.findChildViewById(rootView, R.id.slot2);
            if (slot2View == null) {
                break missingId;
            }
            ClockLayoutBinding slot2 = ClockLayoutBinding.bind(slot2View);
            id = R.id.slot3;
            View slot3View = ViewBindings.findChildViewById(rootView, R.id.slot3);
            if (slot3View == null) {
                break missingId;
            }
            ClockLayoutBinding slot3 = ClockLayoutBinding.bind(slot3View);
            id = R.id.slot4;
            View slot4View = ViewBindings.findChildViewById(rootView, R.id.slot4);
            if (slot4View == null) {
                break missingId;
            }
            ClockLayoutBinding slot4 = ClockLayoutBinding.bind(slot4View);
            // The four ClockLayoutBinding objects are separate holders, each pointing at its own
            // slot's hands.
            return new FourSlotGameBinding((LinearLayout) rootView, layout, resultText, slot1, slot2, slot3, slot4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
