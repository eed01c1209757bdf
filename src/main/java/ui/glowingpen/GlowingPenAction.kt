/*
 * Runs the glowing pen screen's one-argument callbacks, chosen by kind. They cover picking a
 * palette color, saving, clearing the canvas, toggling the eraser, putting the creator's name in
 * the title before a delayed activity task, and finishing the activity. Each case reads or changes
 * the activity's binding views and its isReady and isPickMode flags, and most cases first play the
 * click sound.
 */
package ui.glowingpen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import androidx.core.view.drawToBitmap
import app.api.AppPrefs
import app.api.PrefKey
import app.api.SoundManager
import app.task.ActivityTask
import com.google.gson.Gson
import com.torvatix.model.UserInfo
import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPenActivity

/**
 * One-argument callbacks of the glowing pen screen; [kind] selects which one runs.
 */
class GlowingPenAction(val activity: GlowingPenActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // A palette color was picked: leave eraser mode and draw with it.
            0 -> {
                // arg must be a color string that Color.parseColor accepts; an arg that is not a
                // String throws ClassCastException.
                val color = arg as String
                SoundManager.playClickSound()
                // isReady is true while the eraser is on, as case 4 shows, so erase is switched
                // off only if it was on.
                if (activity.isReady) {
                    activity.isReady = false
                    activity.binding.glowingView.setErase(false)
                }
                activity.binding.glowingView.setColor(Color.parseColor(color))
            }
            1 -> {
                activity.saveDrawing()
            }
            2 -> {
                SoundManager.playClickSound()
                activity.saveDrawing()
            }
            // Wipes all strokes and replaces the image with a cleared bitmap.
            3 -> {
                SoundManager.playClickSound()
                val view = activity.binding.glowingView
                view.paths.clear()
                // The view's current content is copied to a bitmap and then wiped to transparent,
                // so the view shows a blank image of the same size.
                val bitmap = view.drawToBitmap(Bitmap.Config.ARGB_8888)
                Canvas(bitmap).drawColor(0, PorterDuff.Mode.CLEAR)
                view.setImageBitmap(bitmap)
                view.invalidate()
                activity.isPickMode = true
            }
            4 -> {
                SoundManager.playClickSound()
                // setErase gets the old flag negated before the flip, which keeps the view and
                // isReady in step.
                activity.binding.glowingView.setErase(!activity.isReady)
                activity.isReady = !activity.isReady
            }
            5 -> {
                SoundManager.playClickSound()
                // UserInfo is parsed from its JSON pref only when a User pref exists; otherwise
                // the title keeps its current text.
                val userInfo = if (AppPrefs.sharedPreferences.getString(PrefKey.User.key, null) != null) (AppPrefs.sharedPreferences.getString(PrefKey.UserInfo.key, null)?.let { Gson().fromJson(it, UserInfo::class.java) as UserInfo? }) else null
                if (userInfo != null && !userInfo.childName.isNullOrBlank()) {
                    activity.binding.textTitle.setText(" Created By : ${userInfo.childName} ")
                }
                Handler(Looper.getMainLooper()).postDelayed(ActivityTask(activity, 1), 50L)
            }
            else -> {
                activity.finish()
            }
        }
    }
}
