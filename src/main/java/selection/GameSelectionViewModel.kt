package selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.games.selection.JigsawPreview
import app.games.selection.loadJigsawImages

/**
 * The jigsaw list's state: the twenty picture URLs in [items] (the same LiveData as [images]),
 * filled by [loadItems].
 */
class GameSelectionViewModel : ViewModel(), JigsawPreview {
    val images: Lazy<MutableLiveData<List<String>>> = lazy { MutableLiveData<List<String>>() }
    val items: MutableLiveData<List<String>> get() = images.value

    suspend fun loadItems() {
        loadJigsawImages(this)
    }

    override fun showImages(images: List<String>) {
        items.value = images
    }
}

/** The jigsaw list's click handler names the same view model JigsawViewModel. */
typealias JigsawViewModel = GameSelectionViewModel
