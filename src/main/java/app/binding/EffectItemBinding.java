/*
 * Binds item_effect_view, a FrameLayout with an ImageButton and a TextView, into a holder exposing
 * both. Either inflate overload builds the tree and hands it to bind. bind resolves img and then
 * text, and throws with the resource name of whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;

public final class EffectItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageButton img;
    @NonNull
    public final TextView text;

    public EffectItemBinding(@NonNull FrameLayout rootView, @NonNull ImageButton img, @NonNull TextView text) {
        this.rootView = rootView;
        this.img = img;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EffectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EffectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added through addView only when asked. attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_effect_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EffectItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img;
            // The result is cast to ImageButton, so a plain ImageView with this id fails with
            // ClassCastException rather than a missing-view message.
            ImageButton img = ViewBindings.findChildViewById(rootView, R.id.img);
            if (img == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                break missingId;
            }
            return new EffectItemBinding((FrameLayout) rootView, img, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
