package app.games.selection

/** Receives the shuffled jigsaw picture URLs that loadJigsawImages builds (main thread). */
interface JigsawPreview {
    fun showImages(images: List<String>)
}
