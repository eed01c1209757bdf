package h

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
// Imports commented out below (// import): library internals not on the class path; only commented-out branches used them
// import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
// import androidx.fragment.app.a0_2
import androidx.recyclerview.widget.RecyclerView
import app.api.AppPrefs
import app.api.PlayerControls
import app.api.PrefKey
import app.api.TransferListener2
import app.parentcontrol.ChildLockPinHandler
import app.parentcontrol.PinEntryListener
// import app.parentcontrol.PinResultListener
// import app.parentcontrol.StartupDelayCoroutine
import app.status.viewer.StatusFragment
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.genius.multiprogressbar.MultiProgressBar
// import com.google.android.gms.internal.play_billing.zzco
import com.google.android.material.chip.ChipGroup
import com.torvatix.model.StatusModel
import com.torvatix.ui.profile.EditProfileActivity
import com.torvatix.ui.profile.ProfileFragment
import com.torvatix.ui.profile.parent.AppLockActivity
import com.torvatix.ui.status.StatusActivity
import com.yalantis.ucrop.UCropActivity
// import com.yalantis.ucrop.view.GestureCropImageView
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
// import t2.W_2
// import t2.f0_2

/** Callback holder; [kind] selects which behaviour applies to [target]. */
public class DelegateAdapter(private val target: Any?, private val kind: Int) :
// library internals (appcompat menu, Gson, RecyclerView, Facebook SDK, zxing interfaces) not on the class path; no caller picks those kinds
/*
l.k_2,
l6.n_2,
PinEntryListener,
PlayerControls,
f0_2,
PinResultListener,
TransferListener2,
C7.a_2,
s6.d_2 {
*/
PlayerControls, TransferListener2 {
    /**
     * kind picks the behaviour. This constructor uses 11, the Context ones 4, and the Int one
     * builds target through initialTarget.
     */
    // library internals (Play Billing zzco) not on the class path; no caller picks this kind
    /*
    public constructor(handler: ChildLockPinHandler) : this(handler.target as zzco?, 11) {

    }
    */

    // library internals (Facebook SDK m4.l_2, CameraX quirks, zxing) not on the class path; no caller picks these kinds
    /*
    public constructor(context: Context) : this(m4.l_2(context, null), 4)

    public constructor(context: Context, id: String?) : this(m4.l_2(context, id), 4)

    public constructor(kind: Int) : this(initialTarget(kind), kind)
    */

    /**
     * Each override casts target to the type it needs. Calling one on an adapter whose target is
     * another type throws ClassCastException.
     */
    // library internals (uCrop, Gson, RecyclerView) not on the class path; no caller picks these kinds
    /*
    override fun u() {
        (target as UCropActivity).f0.f()
    }

    override fun w(): Any {
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + o6.c_2.b(constructor) + "' with no args",
                e,
            )
        } catch (e2: InvocationTargetException) {
            // The constructor's own exception is reported as the cause instead of the reflective
            // wrapper.
            throw RuntimeException(
                "Failed to invoke constructor '" +
                        o6.c_2.b(constructor) +
                        "' with no args",
                e2.cause,
            )
        } catch (e3: IllegalAccessException) {
            val helper = o6.c_2.a
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e3,
            )
        }
    }

    /**
     * Top edge including the decoration inset and top margin: top 100, inset 8, margin 4 gives 88.
     */
    override fun b(view: View): Int {
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as t2.G_2
        return view.top - (view.layoutParams as t2.G_2).b.top - params.topMargin
    }

    /**
     * Bottom edge including the decoration inset and bottom margin, mirroring b.
     */
    override fun r(view: View): Int {
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as t2.G_2
        return view.bottom + (view.layoutParams as t2.G_2).b.bottom + params.bottomMargin
    }
    */

    override fun onTransferError(exception: Exception?) {
        val editProfile: EditProfileActivity = target as EditProfileActivity
        val awsCallUploadError: String = "failed to update profile image"
        Toast.makeText(
            editProfile.getApplicationContext(),
            awsCallUploadError,
            Toast.LENGTH_LONG,
        )
            .show()
        // A failed transfer ends the same way as in onTransferComplete: data marked loaded, upload
        // finished.
        editProfile.isDataLoaded = true
        editProfile.dismissAndFinishIfDone()
    }

    // library internals (Material ChipGroup) not on the class path; no caller picks this kind
    /*
    override fun c(group: ChipGroup?, list: ArrayList<*>?) {
        val chipGroup: ChipGroup = target as ChipGroup
        if (chipGroup.A.a) {
            chipGroup.checkedChipId
            throw NullPointerException()
        }
    }
    */

    override fun setVisible(paused: Boolean) {
        val pageFragment: StatusActivity = target as StatusActivity
        if (paused) {
            pageFragment.isPaused = true
            (pageFragment.pendingItems.get(pageFragment.currentIndex) as StatusFragment).player?.pause()
            // The player and progress bar are paused together and resumed together.
            pageFragment.progressBar.pause()
        } else if (pageFragment.isPaused) {
            (pageFragment.pendingItems.get(pageFragment.currentIndex) as StatusFragment).player?.play()
            val multiProgressBar: MultiProgressBar = pageFragment.progressBar
            // library internals (MultiProgressBar's obfuscated static M, value unused) not on the class path
            /*
            val i: Int = MultiProgressBar.M
            */
            multiProgressBar.resume()
            pageFragment.isPaused = false
        }
    }

    // library internals (RecyclerView, zxing, uCrop, appcompat menu, Facebook SDK) not on the class path; no caller picks these kinds
    /*
    public fun animateChangeForOldHolder(
        holder: W_2,
        preInfo: A0.s_2?,
        postInfo: A0.s_2,
    ) {
        val recyclerView: RecyclerView = this.target as RecyclerView
        holder.p(false)
        var animated: Boolean
        val defaultItemAnimator: t2.h_2 =
            recyclerView.i0 as t2.h_2
        // A move is animated only when a previous position exists and differs. Otherwise the view
        // is hidden with alpha 0 and queued in i.
        if ((preInfo != null && ((preInfo.a != postInfo.a) || (preInfo.b != postInfo.b)))) {
            animated =
                defaultItemAnimator.g(
                    holder,
                    preInfo.a,
                    preInfo.b,
                    postInfo.a,
                    postInfo.b,
                )
        } else {
            defaultItemAnimator.l(holder)
            holder.a.alpha = 0.0f
            defaultItemAnimator.i.add(holder)
            animated = true
        }
        if (animated) {
            // W() runs only when an animation was scheduled.
            recyclerView.W()
        }
    }


    public fun animatePersistence(holder: W_2, preInfo: A0.s_2, postInfo: A0.s_2?) {
        val recyclerView: RecyclerView = target as RecyclerView
        recyclerView.v.l(holder)
        recyclerView.f(holder)
        holder.p(false)
        val defaultItemAnimator: t2.h_2 =
            (recyclerView.i0 as t2.h_2)
        val fromLeft: Int = preInfo.a
        val fromTop: Int = preInfo.b
        val view: View = holder.a
        // With no post info, the view's current position is the destination.
        val left: Int = if (postInfo == null) view.left else postInfo.a
        val top: Int = if (postInfo == null) view.top else postInfo.b
        // No move is animated when holder.j() is true or the position is unchanged.
        var animated: Boolean = !holder.j() && ((fromLeft != left) || (fromTop != top))
        if (animated) {
            // The view is laid out at its destination first, and g then animates from the old
            // position.
            view.layout(left, top, view.width + left, view.height + top)
            animated =
                defaultItemAnimator.g(
                    holder,
                    fromLeft,
                    fromTop,
                    left,
                    top,
                )
        } else {
            defaultItemAnimator.l(holder)
            defaultItemAnimator.h.add(holder)
            animated = true
        }
        if (animated) {
            recyclerView.W()
        }
    }

    override fun x(pin: String) {
    }

    override fun e(): Int {
        val layoutManager: t2.F_2 = target as t2.F_2
        return layoutManager.G()
    }

    override fun p(): Int {
        val layoutManager: t2.F_2 = target as t2.F_2
        return layoutManager.o - layoutManager.D()
    }

    override fun f(contents: String?, format: s6.a_2?, map: EnumMap<*, *>?): v6.b_2? {
        // Any other format, including null, throws.
        if (format != s6.a_2.UPC_A) {
            throw IllegalArgumentException(
                ("Can only encode UPC-A, but got " + format),
            )
        }
        val writer: z6.g_2 =
            (this.target as z6.g_2)
        // UPC-A is EAN-13 with a leading zero, so 12 digits become 13: "036000291452" is written
        // as "0036000291452".
        return writer.f(("0" + contents), s6.a_2.EAN_13, map)
    }

    override fun q(i: Int): View? {
        val layoutManager: t2.F_2 = target as t2.F_2
        return layoutManager.u(i)
    }

    override fun k(delta: Float) {
        val gestureCropImageView: GestureCropImageView =
            (this.target as UCropActivity).f0
        // 42 units of delta make one degree: a delta of 84 rotates 2°. A zero rotation changes
        // nothing.
        val degrees: Float = delta / 42.0f
        val rect: RectF = gestureCropImageView.L
        val centerX: Float = rect.centerX()
        val centerY: Float = rect.centerY()
        if (degrees != 0.0f) {
            val matrix: Matrix = gestureCropImageView.z
            matrix.postRotate(degrees, centerX, centerY)
            gestureCropImageView.setImageMatrix(matrix)
            val gestureCallback: B7.f_2? = gestureCropImageView.C
            if (gestureCallback != null) {
                val values: FloatArray = gestureCropImageView.y
                matrix.getValues(values)
                // For a rotation by θ, values[0] is cos θ and values[1] is −sin θ. Negating atan2
                // therefore recovers θ, and 57.2957… is 180/π.
                val sine: Double = values[1].toDouble()
                matrix.getValues(values)
                val rotationAngle: Float
                rotationAngle = -(
                        Math.atan2(
                            sine,
                            values[0].toDouble(),
                        ) * 57.29577951308232
                        )
                        .toFloat()
                val angleText: TextView? =
                    ((gestureCallback as ChildLockPinHandler).target as UCropActivity).o0
                if (angleText != null) {
                    // Uses the default locale with one decimal, for example "12.5°".
                    angleText.text = String.format(Locale.getDefault(), "%.1f°", rotationAngle)
                }
            }
        }
    }

    override fun a() {
        (target as UCropActivity).f0.setImageToWrapCropBounds(true)
    }

    override fun g(menu: l.m_2?) {
        when (kind) {
            0 -> {
                val actionBar: E_2 = (target as E_2)
                val overflowShowing: Boolean = actionBar.a.a.r()
                val callback: s_2 = actionBar.b
                // With the overflow showing, panel 108 is closed. Otherwise it opens only if
                // onPreparePanel accepts the menu.
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu)
                } else if ((callback.onPreparePanel(0, null, menu))) {
                    callback.onMenuOpened(108, menu)
                }
                return
            }

            else -> {
            }
        }

        val toolbar: Toolbar = (target as Toolbar)
        val actionMenuPresenter = toolbar.t.M
        // Menu listeners are told only when there is no presenter or h() returns false. The
        // copy-on-write list lets listeners change it during the loop.
        if (actionMenuPresenter == null || !actionMenuPresenter.h()) {
            val it: Iterator<a0_2> = (toolbar.c0.v as CopyOnWriteArrayList<a0_2>).iterator()
            while (it.hasNext()) {
                val next: a0_2 = it.next()
                next.a.t(menu)
            }
        }
        val adapter: DelegateAdapter? = toolbar.k0
        // The call is then forwarded to the toolbar's own adapter, if one is set.
        adapter?.g(menu)
    }

    override fun n(menu: l.m_2?, item: MenuItem?): Boolean {
        when (kind) {
            0 -> {
                return false
            }

            else -> {}
        }
        val toolbar: Toolbar = (target as Toolbar)
        val listener: DelegateAdapter? = toolbar.k0
        // Always returns false, so the item is never reported as handled.
        return false
    }

    fun forwardBundle(bundle: Bundle?, name: String?) {
        val sdk = l4.p_2.a
        // The bundle is forwarded only when l4.F_2.c() is true.
        if (l4.F_2.c()) {
            (this.target as m4.l_2).f(bundle, name)
        }
    }
    */

    override fun onPause() {
        val activity: StatusActivity = (target as StatusActivity)
        val models: Array<StatusModel>? =
            activity.statusModels
        val models2: Int =
            models?.size ?: 0
        // On the last status the activity finishes, and also when there are no models, since -1 is
        // then the limit. Otherwise it advances one page.
        if (activity.currentIndex >= (models2 - 1)) {
            activity.finish()
            activity.overridePendingTransition(
                0,
                com.torvatix.R.anim.slide_bottom,
            )
        } else {
            activity.viewPager.setCurrentItem((activity.currentIndex + 1))
        }
    }

    override fun onResume() {
        val activityResumeParamKey: Int = StatusActivity.DEFAULT_INDEX
        val activity: StatusActivity = (target as StatusActivity)
        activity.finish()
        activity.overridePendingTransition(0, com.torvatix.R.anim.slide_bottom)
    }

    override fun onStart() {
        val activityResumeParamKey: Int = StatusActivity.DEFAULT_INDEX
        val activity: StatusActivity = (target as StatusActivity)
        activity.viewPager.setCurrentItem((activity.currentIndex - 1))
    }

    override fun onStop() {
    }

    override fun onTransferComplete(transferState: TransferState) {
        val state: TransferState = TransferState.COMPLETED
        val editProfile: EditProfileActivity = (target as EditProfileActivity)
        // COMPLETED and FAILED both end the upload; only COMPLETED stores the current time. Other
        // states are ignored.
        if (transferState == state) {
            val launchTimestamp: String? =
                ProfileFragment.launchTimestamp
            ProfileFragment.launchTimestamp = System.currentTimeMillis().toString()
            editProfile.isDataLoaded = true
            editProfile.dismissAndFinishIfDone()
        } else if (transferState == TransferState.FAILED) {
            editProfile.isDataLoaded = true
            editProfile.dismissAndFinishIfDone()
        }
    }

    // PinResultListener and StartupDelayCoroutine are not on the class path (now app.parentcontrol.runStartupDelay); no caller picks this kind
    /*
    override fun s() {
        val key: String = PrefKey.AppUsage.key
        val editor: SharedPreferences.Editor =
            AppPrefs.editor
        editor.remove(key)
        val editor2: SharedPreferences.Editor =
            AppPrefs.editor
        // apply() writes to disk asynchronously.
        editor2.apply()
        // This scope is not tied to the activity, so the coroutine keeps running after finish().
        CoroutineScope(Dispatchers.Default).launch(block = StartupDelayCoroutine(2, null))
        (target as AppLockActivity).finish()
    }
    */

    override fun release() {
    }

    // library internals (CameraX quirks, zxing, Facebook SDK) not on the class path; no caller uses the Int constructor
    /*
    companion object {
        /**
         * Kind 7 has no target. Every kind except 16, 18 and 7 gets the private shared preferences
         * file.
         */
        private fun initialTarget(kind: Int): Any? {
            return when (kind) {
                16 -> w.a_2.a.h(SmallDisplaySizeQuirk::class.java) // for Cam2 SmallDisplaySizeQuirk
                18 -> z6.g_2(0)
                7 -> null
                else -> l4.p_2.a().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences",
                    Context.MODE_PRIVATE
                )
            }
        }
    }
    */
}
