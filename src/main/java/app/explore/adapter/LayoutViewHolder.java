package app.explore.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.databinding.FileDownloadRequest;

public final class LayoutViewHolder extends ViewHolder {

    public final FileDownloadRequest binding;
    public LayoutViewHolder(FileDownloadRequest bindingParam) {
        // Keeps the whole binding because callers reach its views through it.
        super((ConstraintLayout) bindingParam.root);
        this.binding = bindingParam;
    }
}
