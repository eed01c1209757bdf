package app.progress

import com.genius.multiprogressbar.MultiProgressBar
import com.torvatix.R
import com.torvatix.ui.status.StatusActivity

/**
 * The status viewer's progress bar listener: a new segment shows its page, and the end of the
 * last segment closes the viewer, sliding it down.
 */
class StatusProgressListener(val activity: StatusActivity) :
    MultiProgressBar.ProgressStepChangeListener, MultiProgressBar.ProgressFinishListener {

    override fun onProgressStepChange(newStep: Int) {
        // The pager is moved only when it shows another page.
        if (activity.currentIndex != newStep) {
            activity.viewPager.currentItem = newStep
        }
    }

    override fun onProgressFinished() {
        activity.finish()
        activity.overridePendingTransition(0, R.anim.slide_bottom)
    }
}
