/*
 * Shows matching categories as image cards. onCreateViewHolder inflates one card layout and wraps
 * it in a MatchingCategoryHolder. onBindViewHolder then loads the category thumbnail with Glide
 * and attaches a click handler for that category. The rows come from categories, which callers
 * replace as a whole; nothing here calls a notify method, so whoever replaces the list has to.
 */
package app.matching

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.AppPrefs
import app.binding.MatchingItemBinding
import app.ui.callbacks.UiActionHandler
import com.bumptech.glide.Glide
import com.torvatix.R
import com.torvatix.model.MatchingCategory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class MatchingCategoryAdapter(val context: Context, val listener: MatchingCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var categories: List<MatchingCategory> = emptyList()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, i: Int,
    ) {
        // onCreateViewHolder below creates only MatchingCategoryHolders, and this cast relies
        // on that.
        val categoryHolder = holder as MatchingCategoryHolder
        val category = categories[i]

        val image = categoryHolder.thumbImage
        // Glide ties the request to the image view, so rebinding a recycled holder replaces that
        // view's earlier thumbnail request.
        Glide.with(image).load(category.thumbUrl).into(image)
        // setOnClick is called inside with(AppPrefs) so that it is in scope; each bind replaces
        // the previous handler, so a recycled row acts on the category it now shows.
        with(AppPrefs) { categoryHolder.clickTarget.setOnClick(UiActionHandler(7, categoryHolder.adapter, category)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the view type i is
        // ignored, so every row uses this one layout.
        val frameView = LayoutInflater.from(context).inflate(R.layout.item_matching, parent, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // child that was not found.
        var missingId = R.id.card_image
        val frame = ViewBindings.findChildViewById<FrameLayout>(frameView, R.id.card_image)
        if (frame != null) {
            missingId = R.id.cat_image
            val contentSettings = ViewBindings.findChildViewById<ImageView>(frameView, R.id.cat_image)
            if (contentSettings != null) {
                return MatchingCategoryHolder(this, MatchingItemBinding(frameView as ConstraintLayout, frame, contentSettings))
            }
        }
        val name1 = frameView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + name1)
    }

    override fun getItemCount(): Int = categories.size
}
