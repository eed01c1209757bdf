/*
 * Holds a pen item's binding and the MixedItemAdapter passed in; the binding's root must be a
 * FrameLayout or the constructor's cast throws.
 */
package app.colorfill;

import android.widget.FrameLayout;

import app.binding.PenItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final MixedItemAdapter viewModel;
    public final PenItemBinding binding;

    public CardViewHolder(MixedItemAdapter viewModel, PenItemBinding binding) {
        super((FrameLayout) binding.getRoot());
        this.viewModel = viewModel;
        this.binding = binding;
    }
}
