package app.explore.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.ViewHolder;
import views.FileDownloadRequest;

public final class LayoutViewHolder extends ViewHolder {

    public final FileDownloadRequest binding;
    public LayoutViewHolder(FileDownloadRequest bindingParam) {
        // Keeps the whole binding because callers reach its views through it.
        super((ConstraintLayout) bindingParam.root);
        this.binding = bindingParam;
    }
}
