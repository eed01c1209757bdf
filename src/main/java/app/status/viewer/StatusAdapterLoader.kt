/*
 * Builds one StatusFragment per status model, passes each model to it as JSON under the "param1"
 * argument, and appends the fragments to activity.pendingItems rather than replacing that list. It
 * then installs a StatusPagerAdapter over the list and starts the segmented progress bar with one
 * step per model.
 */
package app.status.viewer

import android.os.Bundle
import android.view.View
import app.progress.StatusProgressListener
import com.google.gson.Gson
import com.torvatix.ui.status.StatusActivity

class StatusAdapterLoader(private val activity: StatusActivity) {

    suspend fun load() {
        val statusModels = activity.statusModels
        val items = activity.pendingItems

        if (statusModels != null) {
            for (statusModel in statusModels) {
                val fragment = StatusFragment()
                val bundle = Bundle()
                bundle.putString("param1", Gson().toJson(statusModel))
                fragment.setArguments(bundle)
                items.add(fragment)
            }
        }

        // When statusModels is null, the pager still gets whatever pendingItems already holds, but
        // the step count is left unset.
        if (statusModels != null) {
            val progressBarCount = statusModels.size
            activity.progressBar.setProgressStepsCount(progressBarCount)
        }

        activity.pagerAdapter = StatusPagerAdapter(items, activity)
        activity.viewPager.setAdapter(activity.pagerAdapter)

        // A limit of 2 keeps up to two pages on each side of the current one created, so their
        // views and players are built ahead of a swipe.
        activity.viewPager.setOffscreenPageLimit(2)

        activity.progressBar.setSingleDisplayTime(activity.segmentDuration)

        activity.progressBar.setListener(StatusProgressListener(activity))

        // The step listener and the finish listener are separate StatusProgressListener instances
        // for the same activity.
        activity.progressBar.setFinishListener(StatusProgressListener(activity))
        activity.progressBar.setVisibility(View.VISIBLE)
        activity.progressBar.start(0)
    }
}
