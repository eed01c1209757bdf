@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.bridge

import android.graphics.Bitmap
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.media3.ui.R
import android.app.Dialog
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerControlViewLayoutManager
import app.api.SoundManager
import app.matching.MatchingImageFragment
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate
import com.torvatix.ui.activities.colorfill.tapfill.draws.ColoringView
import com.torvatix.LoginActivity
import com.torvatix.model.UndoEvent
import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPenActivity
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity
import com.torvatix.ui.activities.time.TimeGameActivity
import com.torvatix.ui.status.StatusActivity
import app.status.viewer.StatusFragment
import androidx.media3.ui.PlayerControlView.SettingViewHolder as SettingsViewHolder
import androidx.media3.ui.PlayerControlView.TrackSelectionAdapter as TrackAdapter
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.TrackSelectionParameters.Builder as TrackParametersBuilder

/**
 * One listener class serves many screens. kind picks the branch, and target must be of the type
 * that branch casts to, or onClick throws ClassCastException.
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as Dialog).cancel()
            1 -> {
                val activity = target as LoginActivity
                SoundManager.playClickSound()
                // Result code 8888 is set before finish() so the caller receives it.
                activity.setResult(8888)
                activity.finish()
            }
            2 -> (target as androidx.appcompat.view.ActionMode).finish()
            3 -> (target as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            4 -> {
                val delegate = target as ClearTextEndIconDelegate
                val editText = delegate.editText
                // A delegate with no edit text ignores the click.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.refreshIconState()
                }
            }
            5 -> (target as DropdownMenuEndIconDelegate).showHideDropdown()
            6 -> {
                val delegate = target as PasswordToggleEndIconDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The cursor position is read before the transformation method changes and
                    // restored afterwards, so the caret keeps its place. A value below 0 means
                    // there is no selection, and nothing is restored.
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.editText
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
            7 -> {
                val fragment = target as Fragment
                SoundManager.playClickSound()
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            8 -> {
                val fragment = target as Fragment
                SoundManager.playClickSound()
                fragment.parentFragmentManager.popBackStack()
            }
            9 -> {
                val activity = target as GlowingPenActivity
                SoundManager.playClickSound()
                val penView = activity.binding.glowingView
                val paths = penView.paths
                // With no strokes the click only plays feedback. Otherwise the most recent stroke
                // is removed and redrawn.
                if (paths.size > 0) {
                    paths.removeAt(paths.size - 1)
                    penView.invalidate()
                }
            }
            10 -> {
                val activity = target as PaintActivity
                SoundManager.playClickSound()
                val undoStack = activity.undoStack
                // An empty stack shows a toast. Each undo pops exactly one event.
                if (!undoStack.isEmpty()) {
                    val event = undoStack.pop() as UndoEvent
                    val coloringView = activity.binding.coloringView
                    val posx = event.posx
                    val posy = event.posy
                    val color = event.color
                    val mapper = coloringView.mapper
                    val point = mapper.mapPoint(posx, posy)
                    val holder = mapper.holder
                    val bitmap = holder?.value as Bitmap?
                    val fillOverLines = coloringView.fillOverLines
                    if (bitmap != null) {
                        try {
                            // The event has already been popped. A point outside the bitmap, a
                            // skipped dark pixel or any exception ends the undo without a refill.
                            if (!point.inside) {
                                return
                            }
                            if (!fillOverLines) {
                                // Dark outline pixels are never filled
                                val pixel = bitmap.getPixel(point.x, point.y)
                                // A pixel counts as an outline only if red, green and blue are all
                                // 34 or lower. For example, 0xFF202020 (32 each) is skipped, but
                                // 0xFF232223 (35 red) is filled.
                                if ((pixel shr 16 and 0xff) <= 34 && (pixel shr 8 and 0xff) <= 34 && (pixel and 0xff) <= 34) {
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            return
                        }
                        // The popped event's colour is filled back in at its mapped point.
                        ColoringView.floodFill(bitmap, point.x, point.y, color)
                        coloringView.invalidate()
                    }
                } else {
                    Toast.makeText(activity.applicationContext, "can't undo now", Toast.LENGTH_LONG).show()
                }
            }
            11 -> (target as com.google.android.material.datepicker.MaterialCalendar<*>).toggleVisibleSelector()
            12 -> {
                val fragment = target as Fragment
                SoundManager.playClickSound()
                fragment.parentFragmentManager.popBackStack()
            }
            13 -> {
                val fragment = target as Fragment
                SoundManager.playClickSound()
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            14 -> {
                val controlView = target as PlayerControlView
                controlView.onFullScreenButtonClicked(view)
            }
            // library internals (media3 PlayerControlView.TrackSelectionAdapter's outer instance) not on the class path; no caller picks this kind
            15 -> {
            /*
                val controlView = (target as TrackAdapter).controlView
                val player = controlView.player
                // Nothing happens, and the window stays open, unless a player exists and reports
                // command 29 as available.
                if (player != null && (player as Player).isCommandAvailable(29)) {
                    val parameters = (controlView.player as Player).trackSelectionParameters
                    val builder = TrackParametersBuilder(parameters)
                    builder.clearOverridesOfType(1)
                    builder.setTrackTypeDisabled(1, false)
                    val updated = builder.build()
                    (controlView.player as Player).trackSelectionParameters = updated
                    val autoLabel = controlView.resources.getString(R.string.exo_track_selection_auto)
                    // Settings row 1 now shows the automatic-selection label.
                    controlView.settingsAdapter.descriptions[1] = autoLabel
                    controlView.settingsWindow.dismiss()
                }
            */
            }
            // library internals (media3 PlayerControlView.SettingViewHolder's outer instance) not on the class path; no caller picks this kind
            16 -> {
            /*
                val holder = target as SettingsViewHolder
                val position = holder.bindingAdapterPosition
                val controlView = holder.controlView
                val anchor = controlView.settingsButton
                // Row 0 opens speed, row 1 opens audio tracks, and any other row just closes the
                // window. anchor!! throws if settingsButton is null.
                if (position == 0) {
                    controlView.displaySettingsWindow(controlView.speedAdapter, anchor!!)
                } else if (position == 1) {
                    controlView.displaySettingsWindow(controlView.audioTrackAdapter, anchor!!)
                } else {
                    controlView.settingsWindow.dismiss()
                }
            */
            }
            // library internals (media3 PlayerControlView.TrackSelectionAdapter's outer instance) not on the class path; no caller picks this kind
            17 -> {
            /*
                val controlView = (target as TrackAdapter).controlView
                val player = controlView.player
                if (player != null && (player as Player).isCommandAvailable(29)) {
                    val parameters = (controlView.player as Player).trackSelectionParameters
                    val builder = TrackParametersBuilder(parameters)
                    builder.clearOverridesOfType(3)
                    // Overrides of type 3 are cleared and text preferences are reset together
                    // before the new parameters are built.
                    builder.setIgnoredTextSelectionFlags(-3)
                    builder.setPreferredTextLanguages(*emptyArray<String>())
                    builder.setPreferredTextRoleFlags(0)
                    val updated = builder.build()
                    (controlView.player as Player).trackSelectionParameters = updated
                    controlView.settingsWindow.dismiss()
                }
            */
            }
            18 -> {
                val manager = target as PlayerControlViewLayoutManager
                manager.resetHideCallbacks()
                // Hide callbacks are reset for every click, but only the two overflow ids start an
                // animation.
                if (view.id == R.id.exo_overflow_show) {
                    manager.overflowShowAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    manager.overflowHideAnimator.start()
                }
            }
            19 -> {
                val fragment = target as MatchingImageFragment
                val root = fragment.binding.root
                // The root is hidden before the fragment is popped.
                root.visibility = View.GONE
                SoundManager.playClickSound()
                fragment.parentFragmentManager.popBackStack()
            }
            20 -> (target as TimeGameActivity).onBackPressedDispatcher.onBackPressed()
            else -> {
                val activity = target as StatusActivity
                // A selected view means muted. Clicking sets the current entry's volume to 1.0 or
                // 0.0 and flips the selection. currentIndex must lie within entries.
                val selected = view.isSelected
                val entries = activity.pendingItems
                if (selected) {
                    (entries[activity.currentIndex] as StatusFragment).player?.setVolume(1.0f)
                    view.isSelected = false
                } else {
                    (entries[activity.currentIndex] as StatusFragment).player?.setVolume(0.0f)
                    view.isSelected = true
                }
            }
        }
    }
}
