package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.viewbinding.ViewBinding;

public final class AnimatedHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView imageView;

    public AnimatedHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
