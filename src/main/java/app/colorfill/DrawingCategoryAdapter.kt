/*
 * Shows drawing categories in a RecyclerView, one card per entry in categories, which the owner
 * replaces and then refreshes. Each row's card, image and title are looked up by id when a holder
 * is created, and creation fails if any of them is absent. Binding loads the thumbnail through
 * Glide and shows the name for the language code stored in AppPrefs. It also hands the holder's
 * viewModel and the row's model to an ActionClickListener on the card.
 */
package app.colorfill

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.torvatix.classes.CoustomTextView
import com.torvatix.model.DrawingCategoryModel
import app.api.AppPrefs
import app.binding.DrawingCategoryItemBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.fenvilix.ActionClickListener
import androidx.viewbinding.ViewBindings

class DrawingCategoryAdapter(
    val clickListener: CategoryCallback
) : androidx.recyclerview.widget.RecyclerView.Adapter<CardViewHolder2>() {

    /**
     * Starts empty, so getItemCount is 0 until a list is assigned. Assigning does not notify the
     * view by itself.
     */
    var categories: List<DrawingCategoryModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, i1: Int): CardViewHolder2 {
        val itemView = LayoutInflater.from(parent.context).inflate(2131558504, parent, false)
        // id of the child view reported when it is missing
        var missingId = 2131362062
        val card = ViewBindings.findChildViewById<MaterialCardView>(itemView, 2131362062)
        if (card != null) {
            // missingId moves ahead before each lookup, so if the image or title is absent the
            // exception names that view rather than the card.
            missingId = 2131362394
            val image = ViewBindings.findChildViewById<ImageView>(itemView, 2131362394)
            if (image != null) {
                missingId = 2131362881
                val title = ViewBindings.findChildViewById<CoustomTextView>(itemView, 2131362881)
                if (title != null) {
                    // The cast requires the inflated root to be a ConstraintLayout and throws
                    // otherwise.
                    val bindings = DrawingCategoryItemBinding(itemView as ConstraintLayout, card, image, title)
                    return CardViewHolder2(this, bindings)
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(
        holder: CardViewHolder2,
        i1: Int
    ) {
        // i1 is the adapter position, in the range 0 until categories.size.
        val drawingCategoryModel: DrawingCategoryModel = categories[i1]
        val binding: DrawingCategoryItemBinding = holder.binding
        Glide.with(binding.secondView as ImageView)
            .load(drawingCategoryModel.thumbUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.secondView as ImageView)
        val textView: CoustomTextView = binding.thirdView as CoustomTextView
        val langCode = AppPrefs.getLanguageCode()
        // The name is looked up by the current language code. A null result clears the text.
        textView.setText(drawingCategoryModel.name[langCode] as CharSequence?)
        // A new listener is built on every bind, so a click carries the model this row shows now,
        // even after the holder is recycled.
        ActionClickListener(3, holder.viewModel, drawingCategoryModel).also { actionClickListener ->
            (binding.firstView as MaterialCardView).setOnClickListener(actionClickListener)
        }
    }
}
