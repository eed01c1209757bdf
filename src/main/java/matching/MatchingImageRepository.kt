package matching

import app.matching.MatchingViewModel

/** The matching game's storage: [preload] makes sure zipfiles/Matching exists before a round. */
object MatchingImageRepository {
    fun preload() {
        MatchingViewModel.imagesDir()
    }
}
