package app.karaoke

import android.view.View
import app.colorfill.MixedItemAdapter
import karaoke.EffectPreset

/** A tap on an equalizer preset: it becomes the selected row and the host applies it. */
class EqualizerClickListener(
    private val adapter: MixedItemAdapter,
    private val preset: EffectPreset,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val previous = adapter.selectedPosition
        adapter.selectedPosition = position
        adapter.notifyItemChanged(previous)
        adapter.notifyItemChanged(position)
        (adapter.host as EqualizerDialogCallback).invoke(preset)
    }
}
