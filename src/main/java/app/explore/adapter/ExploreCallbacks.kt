package app.explore.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api.AppPrefs
import app.api.SoundManager
import app.fenvilix.StoryLauncher
import com.torvatix.MainActivity
import com.torvatix.model.ExploreDataModel
import com.torvatix.model.Resource
import com.torvatix.ui.explore.ExploreFragment
import com.torvatix.ui.search.SearchBarActivity
import com.torvatix.ui.status.StatusActivity

/**
 * Click and data callbacks for [ExploreFragment]; [branch] selects which one
 * this instance runs.
 */
internal class ExploreCallbacks(
    private val owner: ExploreFragment,
    private val branch: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // The branch picks the callback: 0 opens the language dialog, 1 search, 2 status, 3 takes
        // explore data, 4 takes the Lottie banner URL, and any other value opens the PIN dialog. Each branch
        // casts arg to its own type, so the wrong kind of argument throws ClassCastException.
        when (branch) {
            0 -> {
                val v = arg as android.view.View
                SoundManager.playClickSound()
                (owner.activity as MainActivity).showLanguageDialog()
            }
            1 -> {
                val v = arg as android.view.View
                SoundManager.playClickSound()
                val intent = Intent(
                    owner.context,
                    SearchBarActivity::class.java
                )
                owner.startActivity(intent)
                // The event is logged only after the search screen is started. requireContext
                // throws if the fragment is no longer attached.
                app.api.StoryAnalytics.analytics.logEvent(
                    "my_custom_event",
                    android.os.Bundle()
                        .apply { putString("search", "search") })
            }
            2 -> {
                val v = arg as android.view.View
                SoundManager.playClickSound()
                val intent = Intent(
                    owner.requireContext(),
                    StatusActivity::class.java
                )
                owner.startActivity(intent)
                // No transition animation
                owner.activity?.overridePendingTransition(0, 0)
            }
            3 -> {
                val v = arg as Resource<ExploreDataModel>
                when (v) {
                    is Resource.Success -> {
                        val data = v.data ?: return

                        val adapter = owner.adapter.value
                        // Each field is assigned only when the response carries it. Both fields are set before
                        // notifyDataSetChanged so a single redraw sees both.
                        data.categoryArray?.let { adapter.categories = it }
                        data.bannerStory?.let { adapter.headerStory = it }
                        // The subscription state is read here but its value is not used
                        AppPrefs.isSubscribed()
                        adapter.notifyDataSetChanged()

                        owner.binding.swipeRefresh.isRefreshing = false

                        // Update background with the banner image
                        data.bannerStory?.let { bannerStory ->
                            owner.applyCoverBackground(bannerStory)
                        }

                        // Handle banner visibility
                        owner.binding.actionCard.visibility = if (!AppPrefs.isSubscribed()) View.VISIBLE else View.GONE
                        // The card and the frame always take opposite visibilities: the card shows
                        // for non-subscribers and the frame shows for subscribers.
                        owner.binding.contentLayout.visibility = if (!AppPrefs.isSubscribed()) View.GONE else View.VISIBLE
                    }
                    is Resource.Error -> {
                        // An error only stops the refresh indicator, and the adapter keeps its
                        // current contents.
                        owner.binding.swipeRefresh.isRefreshing = false
                    }
                    is Resource.Loading -> {
                    }
                }
            }
            4 -> {
                val lottieUrl = arg as String
                com.airbnb.lottie.LottieCompositionFactory.fromUrl(owner.context, lottieUrl).addListener(AnimationResultCallback(owner, 0))
            }
            else -> {
                val v = arg as android.view.View
                // When the fragment is detached, activity is null and no dialog is shown.
                owner.activity?.let { act ->
                    StoryLauncher.showPinDialog(act) { ExploreCallback(owner, 1).invoke() }
                }
            }
        }
    }
}
