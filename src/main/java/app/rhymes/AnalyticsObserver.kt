package app.rhymes

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/** Logs a screen view for its activity each time it comes to the front. */
class AnalyticsObserver(private val activity: Activity) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        Firebase.analytics.logEvent("screen_view", Bundle().apply {
            putString("screen_name", activity.javaClass.simpleName)
        })
    }
}
