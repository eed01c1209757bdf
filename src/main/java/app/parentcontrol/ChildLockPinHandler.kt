/*
 * Routes several unrelated callbacks through one untyped target: each method casts target to the
 * single type it needs, so an instance only serves the methods that match what it was built with,
 * and any other call fails on the cast. The Int constructor sets an ExtraCroppingQuirk from
 * DeviceQuirkStore for 11 and a new MutableOptionsBundle otherwise, while the no-argument one
 * leaves target null. onPinCreated, with an AppLockActivity target, saves the child-lock prefs,
 * clears stored usage, starts delayed tracking and closes the screen.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.parentcontrol

import android.app.Activity
import android.hardware.camera2.CaptureRequest
import android.view.View
import android.widget.Toast
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableConfig
import androidx.camera.core.impl.MutableOptionsBundle
import app.api.AppPrefs
import app.api.PrefKey
import androidx.camera.core.ExtendableBuilder as ConfigSource
import com.yalantis.ucrop.view.TransformImageView.TransformImageListener as GestureCallback
import androidx.camera.camera2.impl.Camera2ImplConfig as CaptureOptions
import com.torvatix.ui.profile.parent.AppLockActivity
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.launch
import com.genius.multiprogressbar.MultiProgressBar.ProgressFinishListener as Navigator
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks as DeviceQuirkStore
import androidx.recyclerview.widget.RecyclerView.LayoutManager as RowLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams as RowLayoutParams
import java.util.Locale

class ChildLockPinHandler(@JvmField var target: Any?) :
    PinEntryListener, ConfigSource<Any>, Navigator, GestureCallback {

    constructor(kind: Int) : this(
        when (kind) {
            11 -> DeviceQuirkStore.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            else -> MutableOptionsBundle.create()
        }
    )

    constructor() : this(null as Any?)

    override fun onScale(scale: Float) {
        val label = (target as UCropActivity).mTextViewScalePercent
        if (label != null) {
            // A scale of 1.25 shows "125%", and toInt truncates, so 0.999 shows 99%.
            label.text = String.format(Locale.getDefault(), "%d%%", (scale * 100.0f).toInt())
        }
    }

    fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as RowLayoutParams
        // Outer start of the child is its left edge minus decoration inset and left margin, e.g.
        // 100 - 8 - 4 = 88.
        return view.left - (view.layoutParams as RowLayoutParams).mDecorInsets.left - layoutParams.leftMargin
    }

    fun setCaptureRequestOption(key: CaptureRequest.Key<*>, value: Any?, priority: Config.OptionPriority) {
        // The key becomes a config option, so the bundle target stores value under it at the given
        // priority.
        val option = CaptureOptions.createCaptureRequestOption(key)
        (target as MutableOptionsBundle).insertOption(option, priority, value)
    }

    fun getParentStart(): Int {
        return (target as RowLayoutManager).paddingLeft
    }

    override fun getMutableConfig(): MutableConfig {
        throw NullPointerException()
    }

    fun getParentEnd(): Int {
        val manager = target as RowLayoutManager
        // For example, width 1080 with paddingRight 16 gives 1064.
        return manager.width - manager.paddingRight
    }

    fun getChildAt(index: Int): View? {
        return (target as RowLayoutManager).getChildAt(index)
    }

    fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RowLayoutParams
        // Outer end mirrors getChildStart, e.g. right 500 + inset 8 + margin 4 = 512.
        return view.right + (view.layoutParams as RowLayoutParams).mDecorInsets.right + layoutParams.rightMargin
    }

    override fun onPinVerified() {}

    /** StatusActivity's progress bar ran out: the status viewer closes. */
    override fun onProgressFinished() {
        (target as Activity).finish()
    }

    override fun onPinCreated(pin: String) {
        AppPrefs.setChildLockStatus(true)

        val lockKey = PrefKey.ChildLockTime.key
        val activity = target as AppLockActivity
        // lockTimeoutMillis holds the length picked in LockDurationListener's radio group.
        AppPrefs.editor.putLong(lockKey, activity.lockTimeoutMillis)
        AppPrefs.applyEdits()

        val pinKey = PrefKey.ChildLockKey.key
        AppPrefs.editor.putString(pinKey, pin)
        AppPrefs.applyEdits()

        val usageKey = PrefKey.AppUsage.key
        AppPrefs.removePref(usageKey)

        // The new scope on Dispatchers.Default is not tied to the activity finished below, and
        // runLockDelay calls startUsageTrackingIfLocked 2000 ms later, after both applyEdits calls
        // have run.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch { runLockDelay() }

        Toast.makeText(activity.applicationContext, "Child lock enabled", Toast.LENGTH_LONG).show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
