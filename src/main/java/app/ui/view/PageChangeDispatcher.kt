/*
 * Acts as one ViewPager2 page callback whose behaviour is chosen by kind, with target cast to a
 * different object for each kind. Kind 0 refreshes a FragmentStateAdapter's max-lifecycle enforcer
 * on page selection and on scroll-state changes. Kind 1 passes every callback on to a list of
 * callbacks. Kind 2 moves the tab indicator and recolours the tab labels of
 * OfflineDownloadsActivity. Any other kind handles only page selection in StatusActivity,
 * restarting its progress bar and setting the back button's visibility. The file-level suppression
 * lets the code refer to FragmentStateAdapter.FragmentMaxLifecycleEnforcer, which the compiler
 * would otherwise treat as invisible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.view

import android.view.View
import android.widget.FrameLayout
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity
import com.torvatix.ui.status.StatusActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback
import app.status.viewer.StatusFragment
import java.util.ArrayList
import java.util.ConcurrentModificationException

class PageChangeDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : PageChangeCallback() {

    /**
     * Builds kind 1 with an empty listener list; the 3 is only the list's starting capacity.
     */
    constructor() : this(ArrayList<PageChangeCallback>(3), 1)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> {
                // Adding or removing a listener during this loop makes the list's iterator throw
                // ConcurrentModificationException, which is rethrown as IllegalStateException with
                // the original kept as its cause.
                try {
                    (target as ArrayList<PageChangeCallback>).forEach { listener ->
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            // Kind 2 reacts to scrolling and selection but ignores scroll-state changes.
            2 -> {
                // Moves the tab indicator along with the scroll
                val index = position + positionOffset
                val activity = target as OfflineDownloadsActivity
                val layoutParams = activity.binding.frameLayout.layoutParams as FrameLayout.LayoutParams
                // The left margin is the fractional page index times one tab's width. For example,
                // position 1, offset 0.5 and width 200 give a margin of 300. toInt() truncates any
                // fraction.
                val margin = index * activity.binding.frameLayout.width
                layoutParams.leftMargin = margin.toInt()
                // The layout params are set again so that the changed margin is applied in the
                // next layout pass.
                activity.binding.frameLayout.setLayoutParams(layoutParams)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            // Kind 0 behaves the same for selection and scroll-state changes, in both cases
            // passing false to the enforcer.
            0 -> (target as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
            1 -> {
                try {
                    for (listener in (target as ArrayList<PageChangeCallback>)) {
                        listener.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            2 -> {
                val activity = target as OfflineDownloadsActivity
                val color = activity.backgroundColor
                val selectionColor = activity.defaultColor
                // The selected tab label gets backgroundColor and the other two get defaultColor;
                // for example, position 1 colours textTwo and resets textOne and textThree.
                // Positions beyond 2 change no colour.
                if (position != 0) {
                    if (position == 1) {
                        activity.binding.textTwo.setTextColor(color)
                        activity.binding.textOne.setTextColor(selectionColor)
                        activity.binding.textThree.setTextColor(selectionColor)
                    } else if (position == 2) {
                        activity.binding.textThree.setTextColor(color)
                        activity.binding.textOne.setTextColor(selectionColor)
                        activity.binding.textTwo.setTextColor(selectionColor)
                    }
                } else {
                    activity.binding.textOne.setTextColor(color)
                    activity.binding.textTwo.setTextColor(selectionColor)
                    activity.binding.textThree.setTextColor(selectionColor)
                }
            }
            else -> {
                val activity = target as StatusActivity
                // Selecting the page that is already current does nothing, so the running progress
                // is not restarted.
                if (activity.currentIndex != position) {
                    activity.currentIndex = position
                    // Reset the progress bar's state
                    val bar = activity.progressBar
                    if (!bar.isPaused) {
                        bar.clear()
                    }
                    // library internals (MultiProgressBar's progress fields; clear() resets them) not on the class path
                    /*
                    bar.F = 0.0f
                    bar.G = 0.0f
                    bar.I = -1
                    */
                    bar.invalidate()
                    bar.clear()
                    val urls = activity.statusModels
                    // With no status models, no progress is started.
                    if (urls != null) {
                        // For a video item, the display time comes from that page's
                        // StatusFragment, so pendingItems must hold a StatusFragment at the same
                        // index.
                        if (urls[position].type == "video") {
                            val fragment = activity.pendingItems[position] as StatusFragment
                            // A volume of 0 only marks the fragment as started and leaves the bar
                            // stopped.
                            if (fragment.volume == 0.0f) {
                                fragment.started = true
                            }
                            if (fragment.volume != 0.0f) {
                                val videoFragment = activity.pendingItems[position] as StatusFragment
                                if (videoFragment.volume == 0.0f) {
                                    videoFragment.started = true
                                }
                                // A non-zero volume becomes the bar's display time, and the bar
                                // then starts at this position.
                                activity.progressBar.setSingleDisplayTime(videoFragment.volume)
                                activity.progressBar.start(position)
                            }
                        } else {
                            // Items that are not videos all use the same segmentDuration.
                            val vpStReelProgress = activity.progressBar
                            val duration = activity.segmentDuration
                            vpStReelProgress.setSingleDisplayTime(duration)
                            activity.progressBar.start(position)
                        }
                    }
                    // The back button is shown only for video items; a null model list or a
                    // non-video type hides it.
                    activity.backButton.visibility =
                        if (activity.statusModels?.get(activity.currentIndex)?.type == "video") View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            // Kinds 2 and above ignore scroll-state changes; only kinds 0 and 1 act here.
            0 -> (target as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
            1 -> {
                try {
                    for (listener in (target as ArrayList<PageChangeCallback>)) {
                        listener.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }
}
