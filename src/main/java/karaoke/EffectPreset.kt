/*
 * Pairs a preset number, stored as a Short, with its name.
 */
package karaoke

data class EffectPreset(val preset: Short, val name: String)
