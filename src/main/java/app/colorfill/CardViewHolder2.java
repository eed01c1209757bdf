package app.colorfill;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.FileDownloadRequest;

import recycler.Releasable;

public final class CardViewHolder2 extends Releasable {
    public final DrawingCategoryAdapter viewModel;
    public final FileDownloadRequest binding;

    /**
     * binding.root must be a ConstraintLayout; otherwise the cast throws before either field is
     * set.
     */
    public CardViewHolder2(DrawingCategoryAdapter viewModel, FileDownloadRequest binding) {
        super((ConstraintLayout) binding.root);
        this.viewModel = viewModel;
        this.binding = binding;
    }
}
