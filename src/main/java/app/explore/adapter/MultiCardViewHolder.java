/*
 * A RecyclerView holder for a multi-image ExploreAdapter row. It caches views from an
 * ItemCardBinding so binding code needs no lookups. The constructor hands the binding root to
 * ViewHolder and casts each binding field to the view type it is used as.
 */
package app.explore.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.binding.ItemCardBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MultiCardViewHolder extends ViewHolder {

    public final View divider;

    public final MaterialCardView cardView;

    public final ConstraintLayout footer;
    public final MaterialCardView secondCard;

    public final ImageView secondImage;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final ExploreAdapter adapter;
    public final MaterialCardView thirdCard;

    /**
     * Field names do not match binding names: cardView is tertiaryImage, secondCard is frame and
     * divider is thumbnail, thirdCard is cardView, secondImage is secondaryImage and footer is button.
     */
    public MultiCardViewHolder(ExploreAdapter adapterParam, ItemCardBinding bindingParam) {

        // The same root view becomes both itemView and rootLayout.
        super((ConstraintLayout) bindingParam.root);
        this.imageView = (ImageView) bindingParam.primaryImage;
        this.cardView = (MaterialCardView) bindingParam.tertiaryImage;
        this.rootLayout = (ConstraintLayout) bindingParam.root;
        this.secondCard = (MaterialCardView) bindingParam.frame;
        this.thirdCard = (MaterialCardView) bindingParam.cardView;
        this.secondImage = (ImageView) bindingParam.secondaryImage;
        // thumbnail is kept as a plain View, so only View methods are available on divider.
        this.divider = (View) bindingParam.thumbnail;
        this.footer = (ConstraintLayout) bindingParam.button;
        // The adapter is stored last; none of the view casts depend on it.
        this.adapter = adapterParam;
    }
}
