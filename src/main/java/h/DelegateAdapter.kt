@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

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
import androidx.appcompat.app.ToolbarActionBar
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.api.AppPrefs
import app.api.PlayerControls
import app.api.PrefKey
import app.api.TransferListener2
import app.parentcontrol.ChildLockPinHandler
import app.parentcontrol.PinEntryListener
import app.parentcontrol.runStartupDelay
import app.status.viewer.StatusFragment
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.genius.multiprogressbar.MultiProgressBar
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.material.chip.ChipGroup
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.reflect.ReflectionHelper
import com.torvatix.model.StatusModel
import com.torvatix.ui.profile.EditProfileActivity
import com.torvatix.ui.profile.ProfileFragment
import com.torvatix.ui.profile.parent.AppLockActivity
import com.torvatix.ui.status.StatusActivity
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callback holder; [kind] selects which behaviour applies to [target]. */
public class DelegateAdapter(private val target: Any?, private val kind: Int) :
MenuBuilder.Callback,
HorizontalProgressWheelView.ScrollingListener,
PinEntryListener,
PlayerControls,
ChipGroup.OnCheckedStateChangeListener,
TransferListener2,
ObjectConstructor<Any>,
s6.d_2 {
    /**
     * kind picks the behaviour. This constructor uses 11, the Context ones 4, and the Int one
     * builds target through initialTarget.
     */
    public constructor(handler: ChildLockPinHandler) : this(handler.target as zzco?, 11) {

    }

    public constructor(context: Context) : this(m4.l_2(context, null), 4)

    public constructor(context: Context, id: String?) : this(m4.l_2(context, id), 4)

    public constructor(kind: Int) : this(initialTarget(kind), kind)

    /**
     * Each override casts target to the type it needs. Calling one on an adapter whose target is
     * another type throws ClassCastException.
     */
    override fun onScrollStart() {
        (target as UCropActivity).mGestureCropImageView.cancelAllAnimations()
    }

    override fun construct(): Any {
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                e,
            )
        } catch (e2: InvocationTargetException) {
            // The constructor's own exception is reported as the cause instead of the reflective
            // wrapper.
            throw RuntimeException(
                "Failed to invoke constructor '" +
                        ReflectionHelper.constructorToString(constructor) +
                        "' with no args",
                e2.cause,
            )
        } catch (e3: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e3,
            )
        }
    }

    /**
     * Top edge including the decoration inset and top margin: top 100, inset 8, margin 4 gives 88.
     */
    fun getChildStart(view: View): Int {
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        return view.top - (view.layoutParams as RecyclerView.LayoutParams).mDecorInsets.top - params.topMargin
    }

    /**
     * Bottom edge including the decoration inset and bottom margin, mirroring b.
     */
    fun getChildEnd(view: View): Int {
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        return view.bottom + (view.layoutParams as RecyclerView.LayoutParams).mDecorInsets.bottom + params.bottomMargin
    }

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

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        val chipGroup: ChipGroup = target as ChipGroup
        if (chipGroup.checkableGroup.isSingleSelection) {
            chipGroup.checkedChipId
            throw NullPointerException()
        }
    }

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
            multiProgressBar.resume()
            pageFragment.isPaused = false
        }
    }

    public fun animateChangeForOldHolder(
        holder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo?,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
    ) {
        val recyclerView: RecyclerView = this.target as RecyclerView
        holder.setIsRecyclable(false)
        var animated: Boolean
        val defaultItemAnimator: DefaultItemAnimator =
            recyclerView.mItemAnimator as DefaultItemAnimator
        // A move is animated only when a previous position exists and differs. Otherwise the view
        // is hidden with alpha 0 and queued in i.
        if ((preInfo != null && ((preInfo.left != postInfo.left) || (preInfo.top != postInfo.top)))) {
            animated =
                defaultItemAnimator.animateMove(
                    holder,
                    preInfo.left,
                    preInfo.top,
                    postInfo.left,
                    postInfo.top,
                )
        } else {
            defaultItemAnimator.resetAnimation(holder)
            holder.itemView.alpha = 0.0f
            defaultItemAnimator.mPendingAdditions.add(holder)
            animated = true
        }
        if (animated) {
            // W() runs only when an animation was scheduled.
            recyclerView.postAnimationRunner()
        }
    }


    public fun animatePersistence(
        holder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo?,
    ) {
        val recyclerView: RecyclerView = target as RecyclerView
        recyclerView.mRecycler.unscrapView(holder)
        recyclerView.addAnimatingView(holder)
        holder.setIsRecyclable(false)
        val defaultItemAnimator: DefaultItemAnimator =
            (recyclerView.mItemAnimator as DefaultItemAnimator)
        val fromLeft: Int = preInfo.left
        val fromTop: Int = preInfo.top
        val view: View = holder.itemView
        // With no post info, the view's current position is the destination.
        val left: Int = if (postInfo == null) view.left else postInfo.left
        val top: Int = if (postInfo == null) view.top else postInfo.top
        // No move is animated when the holder is removed or the position is unchanged.
        var animated: Boolean = !holder.isRemoved() && ((fromLeft != left) || (fromTop != top))
        if (animated) {
            // The view is laid out at its destination first, and g then animates from the old
            // position.
            view.layout(left, top, view.width + left, view.height + top)
            animated =
                defaultItemAnimator.animateMove(
                    holder,
                    fromLeft,
                    fromTop,
                    left,
                    top,
                )
        } else {
            defaultItemAnimator.resetAnimation(holder)
            defaultItemAnimator.mPendingRemovals.add(holder)
            animated = true
        }
        if (animated) {
            recyclerView.postAnimationRunner()
        }
    }

    override fun onPinCreated(pin: String) {
    }

    fun getParentStart(): Int {
        val layoutManager: RecyclerView.LayoutManager = target as RecyclerView.LayoutManager
        return layoutManager.paddingTop
    }

    fun getParentEnd(): Int {
        val layoutManager: RecyclerView.LayoutManager = target as RecyclerView.LayoutManager
        return layoutManager.height - layoutManager.paddingBottom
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

    fun getChildAt(i: Int): View? {
        val layoutManager: RecyclerView.LayoutManager = target as RecyclerView.LayoutManager
        return layoutManager.getChildAt(i)
    }

    override fun onScroll(delta: Float, totalDistance: Float) {
        val gestureCropImageView: GestureCropImageView =
            (this.target as UCropActivity).mGestureCropImageView
        // 42 units of delta make one degree: a delta of 84 rotates 2°. A zero rotation changes
        // nothing.
        val degrees: Float = delta / 42.0f
        val rect: RectF = gestureCropImageView.mCropRect
        val centerX: Float = rect.centerX()
        val centerY: Float = rect.centerY()
        if (degrees != 0.0f) {
            val matrix: Matrix = gestureCropImageView.mCurrentImageMatrix
            matrix.postRotate(degrees, centerX, centerY)
            gestureCropImageView.setImageMatrix(matrix)
            val gestureCallback: TransformImageView.TransformImageListener? =
                gestureCropImageView.mTransformImageListener
            if (gestureCallback != null) {
                val values: FloatArray = gestureCropImageView.mMatrixValues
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
                    ((gestureCallback as ChildLockPinHandler).target as UCropActivity).mTextViewRotateAngle
                if (angleText != null) {
                    // Uses the default locale with one decimal, for example "12.5°".
                    angleText.text = String.format(Locale.getDefault(), "%.1f°", rotationAngle)
                }
            }
        }
    }

    override fun onScrollEnd() {
        (target as UCropActivity).mGestureCropImageView.setImageToWrapCropBounds(true)
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            0 -> {
                val actionBar: ToolbarActionBar = (target as ToolbarActionBar)
                val overflowShowing: Boolean = actionBar.mDecorToolbar.isOverflowMenuShowing()
                val callback: android.view.Window.Callback = actionBar.mWindowCallback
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
        val actionMenuPresenter = toolbar.mMenuView.mPresenter
        // Menu providers are told only when there is no presenter or its overflow menu is not
        // showing. The copy-on-write list lets providers change it during the loop.
        if (actionMenuPresenter == null || !actionMenuPresenter.isOverflowMenuShowing()) {
            val it: Iterator<MenuProvider> =
                (toolbar.mMenuHostHelper.mMenuProviders as CopyOnWriteArrayList<MenuProvider>).iterator()
            while (it.hasNext()) {
                val next: MenuProvider = it.next()
                next.onPrepareMenu(menu)
            }
        }
        val adapter: MenuBuilder.Callback? = toolbar.mMenuBuilderCallback
        // The call is then forwarded to the toolbar's own menu callback, if one is set.
        adapter?.onMenuModeChange(menu)
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                return false
            }

            else -> {}
        }
        val toolbar: Toolbar = (target as Toolbar)
        val listener: MenuBuilder.Callback? = toolbar.mMenuBuilderCallback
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
                2130772020,
            )
        } else {
            activity.viewPager.setCurrentItem((activity.currentIndex + 1))
        }
    }

    override fun onResume() {
        val activityResumeParamKey: Int = StatusActivity.DEFAULT_INDEX
        val activity: StatusActivity = (target as StatusActivity)
        activity.finish()
        activity.overridePendingTransition(0, 2130772020)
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

    override fun onPinVerified() {
        val key: String = PrefKey.AppUsage.key
        val editor: SharedPreferences.Editor =
            AppPrefs.editor
        editor.remove(key)
        val editor2: SharedPreferences.Editor =
            AppPrefs.editor
        // apply() writes to disk asynchronously.
        editor2.apply()
        // This scope is not tied to the activity, so the coroutine keeps running after finish().
        CoroutineScope(Dispatchers.Default).launch { runStartupDelay() }
        (target as AppLockActivity).finish()
    }

    override fun release() {
    }

    companion object {
        /**
         * Kind 7 has no target. Every kind except 16, 18 and 7 gets the private shared preferences
         * file.
         */
        private fun initialTarget(kind: Int): Any? {
            return when (kind) {
                16 -> DeviceQuirks.get(SmallDisplaySizeQuirk::class.java)
                18 -> z6.g_2(0)
                7 -> null
                else -> l4.p_2.a().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences",
                    Context.MODE_PRIVATE
                )
            }
        }
    }
}
