package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularimageview.CircularImageView;

import bindingcore.LayoutBinding;

/**
 * The root here is a NestedScrollView rather than a ConstraintLayout.
 */
public final class ProfileBinding implements LayoutBinding {

    public final NestedScrollView scrollRoot;

    public final Button saveButton;
    public final CardView avatarCard;
    public final Button cancelButton;
    public final Button logoutButton;
    public final CardView profileCard;
    public final MaterialCardView emailCard;
    /**
     * avatarImage comes from the circularimageview library instead of the platform widgets.
     */
    public final CircularImageView avatarImage;
    public final TextView nameLabel;
    public final EditText nameInput;
    public final EditText emailInput;
    /**
     * dividerView is typed only as View, so widget-specific methods need a cast.
     */
    public final View dividerView;

    /**
     * Arguments are stored unchanged; the three Button and two EditText parameters can be swapped
     * without a compile error.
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
            View dividerView) {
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
}
