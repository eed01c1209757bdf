/*
 * Holds one drawing-category item's binding and the DrawingCategoryAdapter passed in, using the
 * binding's root as the item view; that root must be a ConstraintLayout or the cast throws.
 */
package app.colorfill;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DrawingCategoryItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {
    public final DrawingCategoryAdapter viewModel;
    public final DrawingCategoryItemBinding binding;

    public CardViewHolder2(DrawingCategoryAdapter viewModel, DrawingCategoryItemBinding binding) {
        super((ConstraintLayout) binding.getRoot());
        this.viewModel = viewModel;
        this.binding = binding;
    }
}
