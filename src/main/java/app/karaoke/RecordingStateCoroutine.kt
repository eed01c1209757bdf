package app.karaoke

/**
 * Picks one of the two audio processing paths from
 * [KaraokePlayerFragment2.isLocalSource].
 */
internal suspend fun recordingStateCoroutine(fragment: KaraokePlayerFragment2) {
    // Local sources take the export path; all others take applyEqualizer.
    if (fragment.isLocalSource) {
        fragment.exportEqualizedAudio()
    } else {
        fragment.applyEqualizer()
    }
}
