/*
 * Runs one of several paint-screen callbacks, picked by the actionId fixed at construction,
 * whenever it is invoked with one argument. Each branch casts that argument to the type its caller
 * supplies (a color string, a dialog or a view) and then acts on the PaintActivity. The actions
 * are setting the paint color, saving, reloading the original picture, going back, or setting a
 * creator title. Branch 1 shows an ad through the activity's observer and then runs
 * PaintDeferredFactory with id 2, which plays a click and finishes the activity. The value
 * returned is whatever the chosen branch's last expression yields.
 */
package app.paint.callbacks

import android.content.DialogInterface
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import app.api.AppPrefs
import app.api.PrefKey
import app.api.SoundManager
import app.games.selection.AdLifecycleObserver
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torvatix.model.UserInfo
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity
import tasks.ActivityRunnable

/**
 * Implements (Any?) -> Any, so one instance can be passed wherever a one-argument function value
 * is accepted.
 */
class PaintActionHandler(
    private val activity: PaintActivity,
    private val actionId: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        return when (actionId) {
            0 -> {
                // The string has to be a format Color.parseColor accepts, such as "#FF0000"; any
                // other text throws IllegalArgumentException before the color changes.
                val color = p1 as String
                SoundManager.playClickSound()
                activity.binding.coloringView.setPaintColor(Color.parseColor(color))
            }

            1 -> {
                val dialog = p1 as DialogInterface
                (activity.adObserver as AdLifecycleObserver)
                    .showAdThen { PaintDeferredFactory(activity, 2).invoke() }
            }

            2 -> {
                val dialog = p1 as DialogInterface
                // The drawing is saved without a click sound, unlike the view-driven save in
                // branch 3.
                activity.saveDrawing()
            }

            3 -> {
                val it = p1 as View
                SoundManager.playClickSound()
                activity.saveDrawing()
            }

            4 -> {
                val it = p1 as View
                SoundManager.playClickSound()
                val request = Glide.with(activity.applicationContext).asBitmap().load(activity.drawModel.originalPath)
                // Glide loads the stored original path as a bitmap into PaintLoadTarget with id 0;
                // the undo stack is cleared next, so no earlier steps remain after the reload.
                request.into(PaintLoadTarget(activity, 0))
                activity.undoStack.clear()
                activity.discardOnExit = true
            }

            5 -> {
                val it = p1 as View
                SoundManager.playClickSound()
                activity.binding.coloringView.setPaintColor(Color.WHITE)
            }

            6 -> {
                val it = p1 as View
                // Goes through the back dispatcher, so any registered back callbacks run instead
                // of the activity being finished directly.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                val it = p1 as View
                SoundManager.playClickSound()
                // The stored user info is only read while a user is stored
                val userString = if (AppPrefs.sharedPreferences.getString(PrefKey.User.key, null) != null) {
                    AppPrefs.sharedPreferences.getString(PrefKey.UserInfo.key, null)
                } else {
                    null
                }
                val userInfo = if (userString != null) {
                    // Gson can return null here, for example for stored text that is the JSON
                    // literal null, so the result is kept nullable.
                    Gson().fromJson(userString, UserInfo::class.java) as UserInfo?
                } else {
                    null
                }
                if (userInfo != null) {
                    val childName = userInfo.childName
                    // Only a non-null, non-blank child name replaces the title; with no user, no
                    // info or a blank name the title text is left unchanged.
                    if (childName != null && !childName.isBlank()) {
                        activity.binding.titleText.text = " Created By : ${userInfo.childName} "
                    }
                }
                // ActivityRunnable with id 3 is posted to the main looper with a 50 ms delay, so
                // it runs after this click handler has returned.
                Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(activity, 3), 50)
                Unit
            }
        }
    }
}
