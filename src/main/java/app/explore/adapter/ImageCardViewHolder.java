/*
 * A RecyclerView holder for ExploreAdapter image cards. It takes the root, image and card views
 * from an ImageCardBinding and keeps the adapter passed in.
 */
package app.explore.adapter;

import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import app.binding.ImageCardBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageCardViewHolder extends ViewHolder {

    public final MaterialCardView cardView;

    public final ImageView imageView;

    public final ExploreAdapter adapter;

    public ImageCardViewHolder(ExploreAdapter adapterParam, ImageCardBinding bindingParam) {
        super(bindingParam.root);
        this.adapter = adapterParam;
        this.imageView = bindingParam.imageView;
        this.cardView = bindingParam.cardView;
    }
}
