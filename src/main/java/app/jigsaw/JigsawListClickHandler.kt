/*
 * Routes three kinds of UI events for the jigsaw list screen, chosen by kind. Kind 0 takes a list
 * of strings and gives it to the activity's thumbnail adapter. Kind 1 plays a click sound and
 * sends a back press through the activity's dispatcher. Any other kind takes a tapped position and
 * opens the puzzle screen.
 */
package app.jigsaw

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import app.api.SoundManager
import com.torvatix.ui.activities.jigsaw.JigsawListActivity
import com.torvatix.ui.activities.jigsaw.JigsawPuzzleActivity
import selection.JigsawViewModel

class JigsawListClickHandler(
    val activity: JigsawListActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val items = value as List<String>
                val adapter = activity.puzzleAdapterLazy.value as JigsawThumbnailAdapter
                adapter.items = items
                // The list is swapped whole, so every row is rebound, not only the ones that
                // changed.
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val btn = value as View
                SoundManager.playClickSound()
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val position = value as Int
                val intent = Intent(activity, JigsawPuzzleActivity::class.java)
                val jigsawGson = Gson()
                val liveData = (activity.viewModelLazy.value as JigsawViewModel).images.value as MutableLiveData<*>
                // The puzzle screen gets the view model's whole current image value serialized as
                // JSON under data, together with the tapped index under position.
                intent.putExtra("data", jigsawGson.toJson(liveData.value))
                intent.putExtra("position", position)
                activity.startActivity(intent)
            }
        }
    }
}
