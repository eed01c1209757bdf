/*
 * A RecyclerView holder for StoryListAdapter2 rows built from a PlayerControlsBinding. Its root
 * becomes itemView, title is cast to the TextView and logo to the ImageView, and the adapter
 * passed in is kept.
 */
package app.explore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.databinding.PlayerControlsBinding;

public final class TextImageViewHolder extends ViewHolder {

    public final StoryListAdapter2 adapter;
    public final ImageView imageView;

    public final TextView titleView;

    public TextImageViewHolder(StoryListAdapter2 adapterParam, PlayerControlsBinding bindingParam) {
        super((ConstraintLayout) bindingParam.root);
        this.adapter = adapterParam;
        this.titleView = (TextView) bindingParam.title;
        this.imageView = (ImageView) bindingParam.logo;
    }
}
