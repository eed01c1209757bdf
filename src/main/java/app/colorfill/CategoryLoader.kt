/*
 * Loads drawing categories from the bundled raw JSON resource, parses them with Gson, and reports
 * progress through the view model's LiveData. Every LiveData write switches to the main
 * dispatcher: Loading comes first, then Success with the list, while a null parse result or any
 * exception instead sets the LiveData held in resourcesState to null.
 */
package app.colorfill

import android.content.Context
import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.model.DrawingCategoryModel
import com.torvatix.model.Resource
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader

class CategoryLoader(private val context : Context, private val viewModel : DrawingViewModel) {
    suspend fun load(){
        withContext(Dispatchers.Main){
            viewModel.categoriesLiveData.value = Resource.Loading<Any>()
        }

        try {
            val inputStream = context.resources.openRawResource(R.raw.drawings)
            // readText pulls the whole file into one string through an 8 KiB buffer; use closes
            // the reader and the stream under it.
            val categories = BufferedReader(inputStream.reader(Charsets.UTF_8),8*1024).use {
                it.readText()
            }

            val drawings: Array<DrawingCategoryModel>? =
                Gson().fromJson(categories, Array<DrawingCategoryModel>::class.java)


            if (drawings !=  null){
                withContext(Dispatchers.Main){
                    viewModel.categoriesLiveData.value = Resource.Success(drawings.toList())
                }
            } else {
                withContext(Dispatchers.Main){
                    (viewModel.resourcesState.value as MutableLiveData<Any?>).value = null
                }
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main){
                (viewModel.resourcesState.value as MutableLiveData<Any?>).value = null
            }

        }


    }
}
