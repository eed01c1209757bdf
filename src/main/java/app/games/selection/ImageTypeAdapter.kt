/*
 * Fills a RecyclerView with count copies of one decorative image, chosen once for the whole
 * adapter by imageType. onCreateViewHolder inflates the item layout and stops with an exception if
 * its image view is absent. onBindViewHolder ignores the position and loads the drawable mapped
 * from imageType through Glide, so every row shows the same picture.
 */
package app.games.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageItemBinding
import com.torvatix.model.MoreApp

class ImageTypeAdapter(
    val imageType: ImageType,
    val count: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The more-apps screen's rows: one strip per app type (clouds, trees, land). */
    constructor(itemType: MoreApp.MoreAppItemType) : this(
        when (itemType) {
            // FEATURED, for example, becomes TREE repeated five times; because this when has no
            // else, a new item type will not compile until it gets a branch here.
            MoreApp.MoreAppItemType.NEW_APP -> ImageType.CLOUD
            MoreApp.MoreAppItemType.FEATURED -> ImageType.TREE
            MoreApp.MoreAppItemType.LINK_APP -> ImageType.LAND2
        },
        5,
    )

    override fun getItemCount(): Int {
        // The row count is fixed at construction, so the list never grows or shrinks with data.
        return count
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558667, parent, false)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362357)
        // A missing image view throws with its resource name instead of producing a binding that
        // holds null.
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(2131362357)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ImageViewHolder(
            this,
            ImageItemBinding(view as LinearLayout, imageView),
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder creates only ImageViewHolder; the adapter is
        // read back through the holder.
        val h = holder as ImageViewHolder
        h.binding.imageView.let {
            Glide.with(it).load(
                when (h.adapter.imageType) {
                    ImageType.CLOUD1 -> 2131230911
                    ImageType.TREE1 -> 2131231651
                    ImageType.LAND1 -> 2131231391
                    ImageType.GRASS1 -> 2131231322
                    ImageType.CLOUD -> 2131230910
                    ImageType.TREE -> 2131230865
                    ImageType.LAND2 -> 2131231392
                    ImageType.GRASS2 -> 2131231323
                    ImageType.C_F_BG -> 2131230913
                    ImageType.C_F_GROUND -> 2131230912
                    ImageType.J_BG -> 2131231371
                    ImageType.J_GROUND -> 2131231374
                },
            ).into(it)
        }
    }
}
