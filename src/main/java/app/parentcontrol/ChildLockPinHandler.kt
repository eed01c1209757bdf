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
import app.dispatch.ConfigSource
import app.gesture.GestureCallback
import camera.CaptureOptions
import com.torvatix.ui.profile.parent.AppLockActivity
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.launch
import navigation.Navigator
import quirks.DeviceQuirkStore
import recycler.ChildBoundsCallback
import recycler.RowLayoutManager
import recycler.RowLayoutParams
import java.util.Locale

/**
 * target's type depends on the method called: AppLockActivity for onPinEntered, UCropActivity for
 * onScale, RowLayoutManager for layout callbacks, MutableOptionsBundle for options; any other type
 * throws ClassCastException.
 */
class ChildLockPinHandler(@JvmField var target: Any?) :
    PinEntryListener, ConfigSource, ChildBoundsCallback, Navigator, GestureCallback {

    constructor(kind: Int) : this(
        when (kind) {
            // kind 11 yields the quirk or null; every other kind gets a new options bundle.
            11 -> DeviceQuirkStore.quirks.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            else -> MutableOptionsBundle.create()
        }
    )

    constructor() : this(null as Any?)

    fun onScale(scale: Float) {
        val label = (target as UCropActivity).mTextViewScalePercent
        if (label != null) {
            // A scale of 1.25 shows "125%"; toInt truncates.
            label.text = String.format(Locale.getDefault(), "%d%%", (scale * 100.0f).toInt())
        }
    }

    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as RowLayoutParams
        // Includes the left decor inset and margin: left 100, inset 8, margin 16 gives 76.
        return view.left - (view.layoutParams as RowLayoutParams).decorInsets.left - layoutParams.leftMargin
    }

    fun setCaptureRequestOption(key: CaptureRequest.Key<*>, value: Any?, priority: Config.OptionPriority) {
        val option = CaptureOptions.optionFor(key)
        (target as MutableOptionsBundle).insertOption(option, priority, value)
    }

    override fun getParentStart(): Int {
        return (target as RowLayoutManager).leftPadding()
    }

    override fun mutableConfig(): MutableConfig {
        throw NullPointerException()
    }

    override fun getParentEnd(): Int {
        val manager = target as RowLayoutManager
        return manager.widthPx - manager.rightPadding()
    }

    override fun getChildAt(index: Int): View? {
        return (target as RowLayoutManager).childAt(index)
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RowLayoutParams
        // Mirrors getChildStart: right 300, inset 8, margin 16 gives 324.
        return view.right + (view.layoutParams as RowLayoutParams).decorInsets.right + layoutParams.rightMargin
    }

    override fun onPinVerified() {}

    override fun onPinCreated(pin: String) {
        // Lock status, timeout and PIN are stored before usage is cleared and tracking restarted.
        AppPrefs.setChildLockStatus(true)

        val lockKey = PrefKey.ChildLockTime.key
        val activity = target as AppLockActivity
        // The timeout is read from the activity at entry time; each put is applied on its own.
        AppPrefs.editor.putLong(lockKey, activity.lockTimeoutMillis)
        AppPrefs.applyEdits()

        val pinKey = PrefKey.ChildLockKey.key
        AppPrefs.editor.putString(pinKey, pin)
        AppPrefs.applyEdits()

        val usageKey = PrefKey.AppUsage.key
        AppPrefs.removePref(usageKey)

        // Runs on the background dispatcher, so tracking starts about 2 seconds later, after this
        // activity has finished.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch { runLockDelay() }

        Toast.makeText(activity.applicationContext, "Child lock enabled", Toast.LENGTH_LONG).show()
        // The result is set before finish so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
