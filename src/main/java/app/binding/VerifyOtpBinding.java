/*
 * Binds activity_verify_otp, a NestedScrollView holding a verify CardView, resend and timer texts,
 * a PinView for the code, a description text and a separator view. inflate produces the root, and
 * bind looks up its children one by one in a fixed order. bind either returns a binding or throws
 * with the resource name of the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.chaos.view.PinView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvatix.R;

/** Binding of activity_verify_otp (VerifyOTPActivity); constructor order as ViewBindingFactory kind 4 calls it. */
public final class VerifyOtpBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    /**
     * Found under the id btn_login.
     */
    @NonNull
    public final CardView verifyButton;
    @NonNull
    public final TextView resendButton;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final PinView otpInput;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View viewSeparator;

    /**
     * Because the constructor is public, callers may assemble a binding from views they already
     * hold; the parameters follow the field order.
     */
    public VerifyOtpBinding(@NonNull NestedScrollView rootView, @NonNull CardView verifyButton,
            @NonNull TextView resendButton, @NonNull TextView timerText, @NonNull PinView otpInput,
            @NonNull TextView descriptionText, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.verifyButton = verifyButton;
        this.resendButton = resendButton;
        this.timerText = timerText;
        this.otpInput = otpInput;
        this.descriptionText = descriptionText;
        this.viewSeparator = viewSeparator;
    }

    /**
     * The return type is declared as View; use the rootView field when the NestedScrollView type
     * is needed.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; addView below attaches the root
        // only when asked.
        View root = inflater.inflate(R.layout.activity_verify_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyOtpBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, and a break leaves it unchanged. If count_down is
        // missing while the views before it exist, the message names count_down.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            // The verify button is a CardView under btn_login; a different view type under this id
            // would throw ClassCastException at this assignment.
            id = R.id.btn_login;
            CardView verifyButton = ViewBindings.findChildViewById(rootView, id);
            if (verifyButton == null) {
                break missingId;
            }
            id = R.id.btn_resend;
            TextView resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }
            // timerText is the TextView under count_down; descriptionText below is the one under
            // txtDesc.
            id = R.id.count_down;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }
            id = R.id.pinView;
            PinView otpInput = ViewBindings.findChildViewById(rootView, id);
            if (otpInput == null) {
                break missingId;
            }
            id = R.id.textView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.txtDesc;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            // The separator is kept as a plain View, so any view type under this id is accepted.
            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the root is not a NestedScrollView.
            return new VerifyOtpBinding((NestedScrollView) rootView, verifyButton, resendButton, timerText,
                    otpInput, descriptionText, viewSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
