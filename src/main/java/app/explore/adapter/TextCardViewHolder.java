package app.explore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.binding.TitledCardBinding;
import app.games.selection.MixedItemAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * ViewHolder class for displaying a text-based card item in the MixedItemAdapter.
 * It holds references to the card's UI elements such as the image, card view, and text.
 */
public final class TextCardViewHolder extends ViewHolder {

    public final MixedItemAdapter adapter;

    public final MaterialCardView cardView;

    public final ImageView imageView;
    public final TextView textView;

    public TextCardViewHolder(MixedItemAdapter adapterParam, TitledCardBinding bindingParam) {
        // Keeps the image, card and text; the adapter reference gives row handlers access to
        // MixedItemAdapter.
        super(bindingParam.root);  // Initialize with the root view of the binding
        this.adapter = adapterParam;
        this.imageView = bindingParam.imageView;
        this.cardView = bindingParam.cardView;
        this.textView = bindingParam.titleText;
    }
}
