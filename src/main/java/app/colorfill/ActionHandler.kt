/*
 * Serves DrawingFragment as a callback with two roles picked by kind: kind 0 takes a Resource from
 * a drawing-list load and, on success, puts its list into the fragment's adapter and redraws it,
 * while any other kind takes a chosen DrawModel and starts an editor screen through the fragment's
 * result launcher.
 */
package app.colorfill

import android.content.Intent
import com.google.gson.Gson
import com.torvatix.model.DrawModel
import com.torvatix.model.Resource
import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity

// Kind 0 fills the adapter from a loaded drawing list, any other kind opens the chosen drawing
class ActionHandler(private val loader: DrawingFragment, private val kind: Int): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Error and Loading are ignored, and the cast throws if kind 0 gets anything other
                // than a Resource.
                when (val resource = value as Resource<*>) {
                    is Resource.Error -> {
                    }
                    is Resource.Loading -> {
                    }
                    is Resource.Success -> {
                        // A null list leaves the adapter's current items as they are.
                        val data = resource.data as List<DrawModel>?
                        if (data != null) {
                            val adapter = loader.adapter
                            adapter.items = data
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            else -> {
                val drawModel = value as DrawModel
                // Source "tapfill" opens PaintActivity and any other source opens
                // PatternFillActivity; both get the model as JSON in "data" and the file name
                // without its extension in "data2".
                if (loader.source == "tapfill")
                    loader.resultLauncher.launch(
                        Intent(loader.requireContext(), PaintActivity::class.java)
                            .putExtra("data", Gson().toJson(drawModel))
                            .putExtra("data2", with(loader) { loader.fileName.stripExtension() })
                    )
                else
                    loader.resultLauncher.launch(
                        Intent(loader.requireContext(), PatternFillActivity::class.java)
                            .putExtra("data", Gson().toJson(drawModel))
                            .putExtra("data2", with(loader) { loader.fileName.stripExtension() })
                    )
            }
        }
    }
}
