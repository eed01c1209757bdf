package app.explore.adapter;

import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import app.binding.ImageCardBinding;
import app.games.selection.MixedItemAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * ViewHolder class for displaying a card item in the MixedItemAdapter.
 * It holds references to the card's UI elements like the image and card view.
 */
public final class CardViewHolder extends ViewHolder {
    public final ImageView imageView;

    public final MixedItemAdapter adapter;

    public final MaterialCardView cardView;

    /**
     * The binding's root becomes the item view. Only the image and card are kept, so other views
     * need a new field.
     */
    public CardViewHolder(MixedItemAdapter adapterParam, ImageCardBinding bindingParam) {
        super(bindingParam.root);
        this.adapter = adapterParam;
        this.imageView = bindingParam.imageView;
        this.cardView = bindingParam.cardView;
    }
}
