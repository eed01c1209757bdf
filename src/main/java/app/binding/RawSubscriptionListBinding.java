/*
 * Binds a RelativeLayout row with status text and card, a plan name, an optional LinearLayout, and
 * expiry and purchase date texts. inflate produces the root, and bind looks up each child in
 * order. The required children abort with an exception naming the missing id, while lay may be
 * absent and is then stored as null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.torvatix.R;

public final class RawSubscriptionListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final MaterialCardView statusCard;
    @NonNull
    public final AppCompatTextView planeNameText;
    /**
     * This field is nullable because bind stores whatever the lookup returns without checking it;
     * callers must handle null.
     */
    @Nullable
    public final LinearLayout lay;
    @NonNull
    public final AppCompatTextView endDateText;
    @NonNull
    public final AppCompatTextView startDateText;

    public RawSubscriptionListBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView statusText, @NonNull MaterialCardView statusCard, @NonNull AppCompatTextView planeNameText, @Nullable LinearLayout lay, @NonNull AppCompatTextView endDateText, @NonNull AppCompatTextView startDateText) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.statusCard = statusCard;
        this.planeNameText = planeNameText;
        this.lay = lay;
        this.endDateText = endDateText;
        this.startDateText = startDateText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RawSubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawSubscriptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards gives the root the parent's layout params
        // without letting the inflater attach it.
        View root = inflater.inflate(R.layout.raw_subscription_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RawSubscriptionListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each required lookup, so breaking out leaves the failing id in
            // place. For example, if free_plan is missing, the message ends with its resource
            // name.
            id = R.id.activation;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, R.id.activation);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.card;
            MaterialCardView statusCard = ViewBindings.findChildViewById(rootView, R.id.card);
            if (statusCard == null) {
                break missingId;
            }
            id = R.id.free_plan;
            AppCompatTextView planeNameText = ViewBindings.findChildViewById(rootView, R.id.free_plan);
            if (planeNameText == null) {
                break missingId;
            }
            // There is no id update and no null check here: a missing lay never fails bind, and id
            // keeps holding free_plan until the next required lookup replaces it.
            LinearLayout lay = ViewBindings.findChildViewById(rootView, R.id.lay);
            id = R.id.txt_expiry_date;
            // The expiry date view becomes endDateText, and the purchase date view below becomes
            // startDateText.
            AppCompatTextView endDateText = ViewBindings.findChildViewById(rootView, R.id.txt_expiry_date);
            if (endDateText == null) {
                break missingId;
            }
            id = R.id.txt_purchase_date;
            AppCompatTextView startDateText = ViewBindings.findChildViewById(rootView, R.id.txt_purchase_date);
            if (startDateText == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the root is not a RelativeLayout.
            return new RawSubscriptionListBinding((RelativeLayout) rootView, statusText, statusCard, planeNameText, lay, endDateText, startDateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
