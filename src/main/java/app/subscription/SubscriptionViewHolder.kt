package app.subscription

import androidx.recyclerview.widget.RecyclerView
import app.binding.RawSubscriptionListBinding
import app.games.selection.MixedItemAdapter

/** A subscription row of MixedItemAdapter (kind 4): keeps the adapter and the row's binding. */
class SubscriptionViewHolder(
    @JvmField val adapter: MixedItemAdapter,
    @JvmField val binding: RawSubscriptionListBinding,
) : RecyclerView.ViewHolder(binding.root)
