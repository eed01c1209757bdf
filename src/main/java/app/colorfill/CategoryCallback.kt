/*
 * Serves as one function object for two roles picked by mode. With mode 0 it receives Resource
 * values and pushes a loaded category list into the fragment's adapter. Otherwise it receives a
 * clicked category, plays a click sound and opens a DrawingFragment over the list.
 */
package app.colorfill

import android.os.Bundle
import com.google.gson.Gson
import com.torvatix.model.DrawingCategoryModel
import com.torvatix.model.Resource
import app.api.SoundManager

class CategoryCallback(
    private val fragment: DrawListFragment,
    private val mode: Int                             // 0 = category list observer, otherwise category-click listener
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (mode) {
            0 -> {
                // Error and Loading are ignored, so the adapter keeps whatever list it last
                // showed.
                when (val resource = v as Resource<*>) {
                    is Resource.Error, is Resource.Loading -> Unit
                    is Resource.Success -> {
                        // A null payload leaves the adapter unchanged.
                        val data = resource.data as List<DrawingCategoryModel>?
                        if (data != null) {
                            val drawingCategoryAdapter = fragment.adapter.value
                            drawingCategoryAdapter.categories = data
                            // categories is a plain property, so the RecyclerView only redraws
                            // after this explicit notify.
                            drawingCategoryAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            else -> {
                val drawingCategoryModel = v as DrawingCategoryModel
                SoundManager.playClickSound()
                val beginTransaction = fragment.getParentFragmentManager().beginTransaction()
                val bundle = Bundle()
                // The category travels as JSON under "data", with the fragment's source under
                // "from".
                bundle.putString("data", Gson().toJson(drawingCategoryModel))
                bundle.putString("from", fragment.source)
                val drawingFragment = DrawingFragment()
                drawingFragment.setArguments(bundle)
                beginTransaction.add(2131362186, drawingFragment, null)
                // The drawing is added on top rather than replacing the list, and the back-stack
                // entry lets Back remove it again.
                beginTransaction.addToBackStack("DrawingListFragment")
                beginTransaction.commit()
            }
        }
    }
}
