package app.status.viewer

import android.os.Bundle
import android.view.View
import app.parentcontrol.ChildLockPinHandler
import app.progress.StatusProgressListener
import com.google.gson.Gson
import com.torvatix.ui.status.StatusActivity

class StatusAdapterLoader(private val activity: StatusActivity) {

    suspend fun load() {
        // The new fragments are appended to the pending list, so any fragments already in it keep
        // their earlier positions.
        val statusModels = activity.getStatusModels()
        val items = activity.getPendingItems()

        if (statusModels != null) {
            for (statusModel in statusModels) {
                val fragment = StatusFragment()
                val bundle = Bundle()
                // The model travels as JSON under "param1". StatusFragment.onCreate reads that
                // same key, so both sides must keep the name in step.
                bundle.putString("param1", Gson().toJson(statusModel))
                fragment.setArguments(bundle)
                items.add(fragment)
            }
        }

        if (statusModels != null) {
            // There is one progress step per status, matching the pages added above. A null list
            // leaves the step count unchanged.
            val progressBarCount = statusModels.size
            activity.getProgressBar().setProgressStepsCount(progressBarCount)
        }

        activity.adapter = StatusPagerAdapter(items, activity)
        activity.getViewPager().setAdapter(activity.adapter)

        // ViewPager2 keeps up to two pages on each side of the current one created.
        activity.getViewPager().setOffscreenPageLimit(2)

        activity.getProgressBar().setSingleDisplayTime(activity.displayTime)

        activity.getProgressBar().setListener(StatusProgressListener(activity))

        activity.getProgressBar().setFinishListener(ChildLockPinHandler(activity))
        activity.getProgressBar().setVisibility(View.VISIBLE)
        activity.getProgressBar().f(0)
    }
}
