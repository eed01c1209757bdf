package app.subscription

import android.content.Intent
import android.view.View
import app.api.AppPrefs
import app.games.selection.MixedItemAdapter
import com.torvatix.model.Subscription
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import com.torvatix.ui.profile.subsription.SubscriptionListActivity

// kind 0 fills the list with the subscriptions and shows the emptyState
// panel unless the user is subscribed or the first plan is active;
// kind 1 opens NewSubscriptionActivity; other kinds click the panel's card.
class SubscriptionListClickHandler(
    private val activity: SubscriptionListActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Unchecked cast. A null array leaves the current adapter in place.
                val subscriptions = value as Array<Subscription>?
                if (subscriptions != null) {
                    activity.binding.recyclerView.adapter = MixedItemAdapter(
                        activity, subscriptions
                    )
                }
                if (!AppPrefs.isSubscribed()) {
                    // A null array is treated the same as an empty one.
                    val subscription = if (subscriptions == null || subscriptions.isEmpty()) null else subscriptions[0]
                    // An empty list gives null here, which counts as not active and shows the
                    // panel.
                    if (subscription?.activePlan != true) {
                        activity.binding.emptyState.root.visibility = View.VISIBLE
                    } else {
                        activity.binding.emptyState.root.visibility = View.GONE
                    }
                } else {
                    activity.binding.emptyState.root.visibility = View.GONE
                }
            }

            1 -> {
                val view = value as View
                activity.startActivity(
                    Intent(
                        activity,
                        NewSubscriptionActivity::class.java
                    )
                )
                // Finishing takes the list off the back stack, so Back from
                // NewSubscriptionActivity does not return here.
                activity.finish()
            }

            else -> {
                val view = value as View
                // Every kind other than 0 and 1 forwards the tap to the panel's card, running its
                // click listener.
                activity.binding.emptyState.cardView.callOnClick()
            }
        }
    }
}
