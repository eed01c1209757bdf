package app.matching

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.AppPrefs
import app.binding.ContentSettingsBinding
import app.ui.callbacks.UiActionHandler
import com.bumptech.glide.Glide
import com.torvatix.R
import com.torvatix.model.MatchingCategory
import recycler.ItemAdapter
import recycler.ItemHolder
import views.ChildViews

/**
 * Shows one thumbnail per category. categories is replaced as a whole, and getItemCount reads its
 * current size.
 */
class MatchingCategoryAdapter(val context: Context, val listener: MatchingCallbacks) : ItemAdapter() {
    var categories: List<MatchingCategory> = emptyList()

    override fun onBindViewHolder(
        holder: ItemHolder, i: Int,
    ) {
        // onCreateViewHolder below creates only RecordingFragment2 holders, and this cast relies
        // on that.
        val categoryHolder = holder as RecordingFragment2
        val category = categories[i]

        val image = categoryHolder.thumbImage
        // Loading into a recycled ImageView replaces Glide's earlier request for it, so the
        // previous row's thumbnail is not kept.
        Glide.with(image).load(category.thumbUrl).into(image)
        // The click is rebound on every bind, so recycled rows point at the category now shown.
        AppPrefs.setOnClick(categoryHolder.clickTarget, UiActionHandler(7, categoryHolder.adapter, category))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ItemHolder {
        val frameView = LayoutInflater.from(context).inflate(R.layout.item_matching, parent, false)
        // missingId names the first required view not found.
        var missingId = R.id.card_image
        val frame = ChildViews.find(frameView, R.id.card_image) as FrameLayout?
        if (frame != null) {
            missingId = R.id.cat_image
            val contentSettings = ChildViews.find(frameView, R.id.cat_image) as ImageView?
            if (contentSettings != null) {
                return RecordingFragment2(this, ContentSettingsBinding(frameView as ConstraintLayout, frame, contentSettings, 2, false))
            }
        }
        val name1 = frameView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + name1)
    }

    override fun getItemCount(): Int = categories.size
}
