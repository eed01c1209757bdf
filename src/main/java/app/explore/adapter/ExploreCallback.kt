/*
 * Runs a deferred action for an ExploreFragment: kind 0 returns a new ExploreAdapter for the
 * fragment's activity, which requires the fragment to be attached; any other kind starts
 * NewSubscriptionActivity only when a context exists and returns Unit.
 */
package app.explore.adapter

import android.content.Intent
import com.torvatix.ui.explore.ExploreFragment
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlin.jvm.functions.Function0

class ExploreCallback(val fragment: ExploreFragment, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> ExploreAdapter(fragment.requireActivity())
            else -> {
                fragment.context?.let {
                    it.startActivity(Intent(it, NewSubscriptionActivity::class.java))
                }
                Unit
            }
        }
    }
}
