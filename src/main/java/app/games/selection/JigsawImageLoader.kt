package app.games.selection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the twenty jigsaw image URLs in random order and hands them to [owner]
 * on the main thread.
 */
suspend fun loadJigsawImages(owner: JigsawPreview) {
    val imageUrls = ArrayList<String>()

    // The range 1..20 is inclusive, so the URLs run from 1.png to 20.png.
    for (i in 1..20) {
        val imageUrl = "https://images.example/jigsaw/${i}.png"

        imageUrls.add(imageUrl)
    }

    imageUrls.shuffle()

    // Only the hand-off moves to the main thread, since it touches views.
    withContext(Dispatchers.Main) {
        owner.showImages(imageUrls)
    }
}
