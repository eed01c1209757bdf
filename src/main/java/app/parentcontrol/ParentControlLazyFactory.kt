package app.parentcontrol

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torvatix.ui.profile.parent.ParentControlActivity

/** Observes the parent-control screen: a progress dialog still up when it is destroyed is closed. */
class ParentControlLazyFactory(val activity: ParentControlActivity) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        if (activity.progressDialog.isShowing) activity.progressDialog.dismiss()
    }
}
