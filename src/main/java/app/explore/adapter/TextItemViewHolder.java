/*
 * A RecyclerView holder for StoryListAdapter rows. It wraps a StoryBindingView whose root is a
 * LinearLayout, and keeps its heading as titleView along with the adapter.
 */
package app.explore.adapter;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.views.StoryBindingView;

public final class TextItemViewHolder extends ViewHolder {

    public final AppCompatTextView titleView;
    public final StoryListAdapter adapter;

    public TextItemViewHolder(StoryListAdapter adapterParam, StoryBindingView bindingParam) {
        super((LinearLayout) bindingParam.root);
        this.adapter = adapterParam;
        this.titleView = (AppCompatTextView) bindingParam.heading;
    }
}
