package app.karaoke

/**
 * Call on Main only; player must be non-null.
 */
internal fun PlayKaraokeFragment.syncSeekBar() {
    binding.extraBytes.progress = player!!.Y().toInt()
}
