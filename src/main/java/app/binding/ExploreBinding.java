/*
 * Groups twelve child views of a ConstraintLayout screen into one holder of final fields: image
 * buttons, cards, a Lottie animation, a circular thumbnail and status indicator, a RecyclerView, a
 * SwipeRefreshLayout and two FrameLayouts. It has no inflate or bind factory, so whoever builds it
 * must pass every view, already found, to the public constructor. The constructor checks nothing,
 * and the @NonNull markers are not enforced at runtime.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.torvatix.classes.CircularStatusView;

import androidx.viewbinding.ViewBinding;

/** Binding of fragment_explore; ExploreFragment looks its views up and builds it. */
public final class ExploreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, so a view of any class fits here.
     */
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ImageButton secondaryActionButton;
    @NonNull
    public final MaterialCardView actionCard;
    @NonNull
    public final MaterialCardView statusCard;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final CircularImageView statusThumbnail;
    @NonNull
    public final CircularStatusView statusIndicator;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final FrameLayout headerLayout;

    /**
     * Takes the root first, then the children in field order. Several arguments share a type, such
     * as two ImageButtons, two MaterialCardViews and two FrameLayouts, so swapped arguments still
     * compile and the order must be matched by hand.
     */
    public ExploreBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
            @NonNull ImageButton actionButton, @NonNull ImageButton secondaryActionButton,
            @NonNull MaterialCardView actionCard, @NonNull MaterialCardView statusCard,
            @NonNull LottieAnimationView animationView, @NonNull CircularImageView statusThumbnail,
            @NonNull CircularStatusView statusIndicator, @NonNull FrameLayout contentLayout,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull FrameLayout headerLayout) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.actionButton = actionButton;
        this.secondaryActionButton = secondaryActionButton;
        this.actionCard = actionCard;
        this.statusCard = statusCard;
        this.animationView = animationView;
        this.statusThumbnail = statusThumbnail;
        this.statusIndicator = statusIndicator;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.headerLayout = headerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
