/*
 * A RecyclerView holder that keeps the whole RawLanguageBinding rather than single views, so
 * binding code reaches every child through it.
 */
package app.explore.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.binding.RawLanguageBinding;

public final class LayoutViewHolder extends ViewHolder {

    public final RawLanguageBinding binding;
    public LayoutViewHolder(RawLanguageBinding bindingParam) {
        super(bindingParam.getRoot());
        this.binding = bindingParam;
    }
}
