package app.colorfill;

import android.widget.FrameLayout;

import bindings.StoryBindingView;

import recycler.Releasable;

public final class CardViewHolder extends Releasable {
    public final MixedItemAdapter viewModel;
    public final StoryBindingView binding;

    /**
     * binding.root must be a FrameLayout; otherwise the cast throws before either field is set.
     */
    public CardViewHolder(MixedItemAdapter viewModel, StoryBindingView binding) {
        super((FrameLayout) binding.root);
        this.viewModel = viewModel;
        this.binding = binding;
    }
}
