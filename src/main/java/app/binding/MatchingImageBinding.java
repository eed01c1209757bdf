/*
 * Binds the fragment_matching layout, whose FrameLayout root holds four images, a back button, a
 * Lottie view, a player view, a title and four frames, each paired with an inner content area.
 * bind walks the ids in a fixed order and fails fast: the first missing id becomes a
 * NullPointerException naming its resource. Each inner area is found as a plain View and wrapped
 * at once by ContentSettingsBinding.bind. The holder keeps both each frame and its nested binding,
 * and inflate only builds the tree for bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.torvatix.R;

public final class MatchingImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Bound from the id image1. Likewise iconNext, iconPrevious and iconShuffle come from image2,
     * image3 and image4, so the field names do not follow the ids.
     */
    @NonNull
    public final ImageView iconPlay;
    @NonNull
    public final ImageView iconNext;
    @NonNull
    public final ImageView iconPrevious;
    @NonNull
    public final ImageView iconShuffle;
    /**
     * Taken from the view with id imgBack; animationLoading below comes from lottieFinish.
     */
    @NonNull
    public final ImageButton buttonMore;
    @NonNull
    public final LottieAnimationView animationLoading;
    @NonNull
    public final PlayerView playerView;
    /**
     * Found by id tf1. Its inner view tf1_inside is looked up separately from the root rather than
     * inside this frame, and bindingTop wraps that inner view. The same pattern holds for tf2, tf3
     * and tf4 with the middle, bottom and overlay fields.
     */
    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final ContentSettingsBinding bindingTop;
    @NonNull
    public final FrameLayout frameMiddle;
    @NonNull
    public final ContentSettingsBinding bindingMiddle;
    @NonNull
    public final FrameLayout frameBottom;
    @NonNull
    public final ContentSettingsBinding bindingBottom;
    @NonNull
    public final FrameLayout frameOverlay;
    @NonNull
    public final ContentSettingsBinding bindingOverlay;
    @NonNull
    public final TextView textTitle;

    /**
     * Takes views that are already resolved and checks none of them for null, so callers other
     * than bind must supply non-null views themselves.
     */
    public MatchingImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconPlay, @NonNull ImageView iconNext, @NonNull ImageView iconPrevious, @NonNull ImageView iconShuffle, @NonNull ImageButton buttonMore, @NonNull LottieAnimationView animationLoading, @NonNull PlayerView playerView, @NonNull FrameLayout frameTop, @NonNull ContentSettingsBinding bindingTop, @NonNull FrameLayout frameMiddle, @NonNull ContentSettingsBinding bindingMiddle, @NonNull FrameLayout frameBottom, @NonNull ContentSettingsBinding bindingBottom, @NonNull FrameLayout frameOverlay, @NonNull ContentSettingsBinding bindingOverlay, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.iconPlay = iconPlay;
        this.iconNext = iconNext;
        this.iconPrevious = iconPrevious;
        this.iconShuffle = iconShuffle;
        this.buttonMore = buttonMore;
        this.animationLoading = animationLoading;
        this.playerView = playerView;
        this.frameTop = frameTop;
        this.bindingTop = bindingTop;
        this.frameMiddle = frameMiddle;
        this.bindingMiddle = bindingMiddle;
        this.frameBottom = frameBottom;
        this.bindingBottom = bindingBottom;
        this.frameOverlay = frameOverlay;
        this.bindingOverlay = bindingOverlay;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchingImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only. The code below adds the root to it
        // only if attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_matching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchingImageBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it on the view that was missing; later
        // ids in the sequence are never searched.
        missingId: {
            id = R.id.image1;
            ImageView iconPlay = ViewBindings.findChildViewById(rootView, R.id.image1);
            if (iconPlay == null) {
                break missingId;
            }
            id = R.id.image2;
            ImageView iconNext = ViewBindings.findChildViewById(rootView, R.id.image2);
            if (iconNext == null) {
                break missingId;
            }
            id = R.id.image3;
            ImageView iconPrevious = ViewBindings.findChildViewById(rootView, R.id.image3);
            if (iconPrevious == null) {
                break missingId;
            }
            id = R.id.image4;
            ImageView iconShuffle = ViewBindings.findChildViewById(rootView, R.id.image4);
            if (iconShuffle == null) {
                break missingId;
            }
            id = R.id.imgBack;
            ImageButton buttonMore = ViewBindings.findChildViewById(rootView, R.id.imgBack);
            if (buttonMore == null) {
                break missingId;
            }
            id = R.id.lottieFinish;
            LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, R.id.lottieFinish);
            if (animationLoading == null) {
                break missingId;
            }
            id = R.id.playerView;
            // The lookup is generic, so the PlayerView cast happens at this assignment, and a view
            // of another type throws ClassCastException instead of reaching the null check.
            PlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.playerView);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.tf1;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, R.id.tf1);
            if (frameTop == null) {
                break missingId;
            }
            id = R.id.tf1_inside;
            View bindingTopView = ViewBindings.findChildViewById(rootView, R.id.tf1_inside);
            if (bindingTopView == null) {
                break missingId;
            }
            // The nested binding is built right after its view is found and before tf2 is
            // searched. Any exception from ContentSettingsBinding.bind therefore surfaces ahead of
            // a missing tf2 or any later id.
            ContentSettingsBinding bindingTop = ContentSettingsBinding.bind(bindingTopView);
            id = R.id.tf2;
            FrameLayout frameMiddle = ViewBindings.findChildViewById(rootView, R.id.tf2);
            if (frameMiddle == null) {
                break missingId;
            }
            id = R.id.tf2_inside;
            View bindingMiddleView = ViewBindings.findChildViewById(rootView, R.id.tf2_inside);
            if (bindingMiddleView == null) {
                break missingId;
            }
            // Same order as the top pair: the middle nested binding exists before tf3 is looked
            // up.
            ContentSettingsBinding bindingMiddle = ContentSettingsBinding.bind(bindingMiddleView);
            id = R.id.tf3;
            FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, R.id.tf3);
            if (frameBottom == null) {
                break missingId;
            }
            // For example, if tf3_inside is absent, the break occurs with id set to
            // R.id.tf3_inside. The bottom binding is never built, tf4 and title are never
            // searched, and the message ends with the full resource name of tf3_inside.
            id = R.id.tf3_inside;
            View bindingBottomView = ViewBindings.findChildViewById(rootView, R.id.tf3_inside);
            if (bindingBottomView == null) {
                break missingId;
            }
            ContentSettingsBinding bindingBottom = ContentSettingsBinding.bind(bindingBottomView);
            id = R.id.tf4;
            FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, R.id.tf4);
            if (frameOverlay == null) {
                break missingId;
            }
            id = R.id.tf4_inside;
            View bindingOverlayView = ViewBindings.findChildViewById(rootView, R.id.tf4_inside);
            if (bindingOverlayView == null) {
                break missingId;
            }
            ContentSettingsBinding bindingOverlay = ContentSettingsBinding.bind(bindingOverlayView);
            id = R.id.title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.title);
            if (textTitle == null) {
                break missingId;
            }
            // Casts the root to FrameLayout; a different root type throws ClassCastException even
            // though every child was found.
            return new MatchingImageBinding((FrameLayout) rootView, iconPlay, iconNext, iconPrevious, iconShuffle, buttonMore, animationLoading, playerView, frameTop, bindingTop, frameMiddle, bindingMiddle, frameBottom, bindingBottom, frameOverlay, bindingOverlay, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
