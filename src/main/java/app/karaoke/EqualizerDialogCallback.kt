/*
 * Handles equalizer dialog results. Kind 0 casts the argument to EffectPreset and applies its
 * preset to equalizerState, if one is set. Other kinds pop the back stack.
 */
package app.karaoke

import karaoke.EffectPreset

class EqualizerDialogCallback(private val owner: KaraokePlayerFragment2, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val selected = p1 as EffectPreset
                owner.equalizerState?.usePreset(selected.preset)
            }
            else -> owner.parentFragmentManager.popBackStack()
        }
    }
}
