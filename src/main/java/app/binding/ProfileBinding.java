/*
 * Binds the activity_register layout, whose root is a NestedScrollView, into typed fields. inflate
 * builds the tree and passes the root to bind, which resolves fourteen children, checks each for
 * null and then calls the public constructor. A missing child ends binding with a
 * NullPointerException naming its id. Field declarations, constructor parameters and assignments
 * each use a different order, so names, not positions, are what link them.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularimageview.CircularImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvatix.R;

public final class ProfileBinding implements ViewBinding {

    /**
     * The scrolling root; getRoot returns it as a plain View.
     */
    public final NestedScrollView scrollRoot;

    /**
     * Declared in a different order from the constructor's parameters; assignment is by name, so
     * this order has no effect.
     */
    public final Button saveButton;
    public final CardView avatarCard;
    public final Button cancelButton;
    public final Button logoutButton;
    public final CardView profileCard;
    public final MaterialCardView emailCard;
    public final CircularImageView avatarImage;
    public final TextView nameLabel;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText parentInput;
    public final TextView tvGenderEmoji;
    public final TextView tvGenderLabel;
    /**
     * Typed as plain View, so any view type under dividerView binds.
     */
    public final View dividerView;

    /**
     * dividerView is the twelfth parameter, between emailInput and parentInput; bind passes
     * arguments in this order, and a direct caller must do the same.
     */
    public ProfileBinding(NestedScrollView scrollRoot,
            Button saveButton,
            CardView avatarCard,
            Button cancelButton,
            Button logoutButton,
            CardView profileCard,
            MaterialCardView emailCard,
            CircularImageView avatarImage,
            TextView nameLabel,
            EditText nameInput,
            EditText emailInput,
            View dividerView,
            EditText parentInput,
            TextView tvGenderEmoji,
            TextView tvGenderLabel) {
        // Each final field is set exactly once here, so the order of these assignments does not
        // matter.
        this.parentInput = parentInput;
        this.tvGenderEmoji = tvGenderEmoji;
        this.tvGenderLabel = tvGenderLabel;
        this.scrollRoot = scrollRoot;
        this.saveButton = saveButton;
        this.avatarCard = avatarCard;
        this.cancelButton = cancelButton;
        this.logoutButton = logoutButton;
        this.profileCard = profileCard;
        this.emailCard = emailCard;
        this.avatarImage = avatarImage;
        this.nameLabel = nameLabel;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.dividerView = dividerView;
    }

    @Override
    public View getRoot() {
        return scrollRoot;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent still supplies LayoutParams; addView then
        // attaches and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        int id;
        // All fourteen lookups are checked; a break leaves id holding the id that was not found.
        missingId: {
            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.avatarCard;
            CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
            if (avatarCard == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.logoutButton;
            Button logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }
            id = R.id.profileCard;
            CardView profileCard = ViewBindings.findChildViewById(rootView, id);
            if (profileCard == null) {
                break missingId;
            }
            id = R.id.emailCard;
            // The lookup's generic result is cast to MaterialCardView, so a plain CardView under
            // emailCard fails with a ClassCastException instead of the missing-view message.
            MaterialCardView emailCard = ViewBindings.findChildViewById(rootView, id);
            if (emailCard == null) {
                break missingId;
            }
            id = R.id.avatarImage;
            // CircularImageView is from a third-party library; the same cast rule applies to the
            // view under avatarImage.
            CircularImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.nameLabel;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }
            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.parentInput;
            EditText parentInput = ViewBindings.findChildViewById(rootView, id);
            if (parentInput == null) {
                break missingId;
            }
            id = R.id.tvGenderEmoji;
            TextView tvGenderEmoji = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderEmoji == null) {
                break missingId;
            }
            id = R.id.tvGenderLabel;
            TextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderLabel == null) {
                break missingId;
            }
            // The cast requires the root to be a NestedScrollView; other roots fail before the
            // constructor runs.
            return new ProfileBinding((NestedScrollView) rootView, saveButton, avatarCard, cancelButton, logoutButton, profileCard, emailCard, avatarImage, nameLabel, nameInput, emailInput, dividerView, parentInput, tvGenderEmoji, tvGenderLabel);
        }
        // Only a break reaches here; the resource name makes the message show the id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
