/*
 * Builds the explore screen's vertical list from a header story and an array of categories.
 * getItemViewType turns each position into a view type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it from headerStory or from categories[position - 1].
 * Category rows host a nested RecyclerView whose adapter is picked from the category's
 * contentType, and content types with no branch collapse the row. Assigning categories or
 * headerStory does not refresh any row by itself, because neither field notifies the adapter.
 */
package app.explore.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.AppPrefs
import app.api.ContentType
import app.ixrofen.IxroFenViewHolder
import app.ixrofen.StoryCardAdapter
import app.binding.ImageCardBinding
import app.binding.ItemCardBinding
import app.databinding.PlayerControlsBinding
import app.dispatch.AppUtils
import app.games.selection.MixedItemAdapter
import app.offline.OfflineStorage
import app.offline.OfflineStoryStore
import app.offline.StoryStorage
import app.fenvilix.StoryLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.torvatix.R
import com.torvatix.model.Category
import com.torvatix.model.Story
import com.torvatix.ui.activities.moreapps.MoreAppsActivity

/**
 * Row layout: position 0 is the header card, positions 1..categories.size map to
 * categories[position - 1], then the upcoming stories entry, and the last position is bottom
 * padding.
 */
class ExploreAdapter(val activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so the list shows only the header, the upcoming entry and the padding row
     * until categories are assigned.
     */
    var categories = arrayOf<Category>()

    init {
        AppPrefs.isSubscribed()
    }

    // Placeholder story until the real header story is loaded
    var headerStory = Story(-2)

    /**
     * Adds the header row, the upcoming entry and the trailing padding row, so even an empty
     * category array gives 3 rows.
     */
    override fun getItemCount(): Int {
        return categories.size + 3
    }

    /**
     * Only BannerSubscription categories get the hero layout; every other category, including
     * unknown content types, gets VIEW_TYPE_NORMAL and is later collapsed if its type has no
     * binding branch.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return VIEW_TYPE_FIRST
        // With 3 categories, positions 1..3 are categories, 4 the upcoming entry, 5 the padding row.
        if (position == categories.size + 2) return VIEW_TYPE_BOTTOM_PADDING
        else if (position == categories.size + 1) return VIEW_TYPE_UPCOMING
        else {
            // Category rows are shifted by the header, so position 1 reads categories[0].
            when (categories[position - 1].contentType) {
                ContentType.BannerSubscription.key -> return VIEW_TYPE_HERO
            }
        }
        return VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holder classes match view types: MultiCardViewHolder for the header, ImageCardViewHolder
        // for hero banners, CategoryViewHolder for normal rows; upcoming and padding rows match no
        // branch and get no binding.
        if (holder is MultiCardViewHolder) {
            val story = headerStory
            // INVISIBLE rather than GONE keeps the footer's space, so the header keeps its height
            // when the placeholder is replaced by the real story.
            val isPlaceholder = headerStory.id == -2
            holder.footer.visibility = if (isPlaceholder) View.INVISIBLE else View.VISIBLE
            // Top padding is the status bar height plus 10 pixels, so the header content starts
            // below the status bar; the other sides keep their current padding.
            holder.rootLayout.setPadding(
                holder.rootLayout.paddingLeft,
                AppUtils.getStatusBarHeight(activity) + 10,
                holder.rootLayout.paddingRight,
                holder.rootLayout.paddingBottom
            )
            val imageUrl = story.bannerImageUrl
            holder.imageView.let {
                // The offWhite colour shows while loading, and enabling cross-fade lets that
                // placeholder fade out as the image fades in instead of staying underneath it.
                Glide.with(it).load(imageUrl).placeholder(ColorDrawable(ContextCompat.getColor(it.context, R.color.offWhite))).transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())).into(it)
            }

            // The third card is hidden once the story id is in any of the three offline stores; it
            // stays visible only when none of them holds the id.
            val showThirdCard = !(OfflineStorage.storyIds.contains(story.id) || OfflineStoryStore.storyIds.contains(story.id) || StoryStorage.storyIds.contains(story.id))
            val visibility = if (showThirdCard) View.VISIBLE else View.GONE
            holder.thirdCard.visibility = visibility
            // The free marker appears only when isFree is exactly the string "yes".
            val freeVisibility = if (story?.isFree == "yes") View.VISIBLE else View.GONE
            holder.secondImage.visibility = freeVisibility

            // The main card opens the header story normally (kind 0) and the third card opens it
            // with download (kind 1); both handlers read headerStory at click time.
            app.api.AppPrefs.setOnClick(holder.cardView, HeaderStoryClickHandler(this, 0))
            app.api.AppPrefs.setOnClick(holder.secondCard) { _ ->
                MoreAppsActivity.openScreen(
                    holder.adapter.activity,
                    MoreAppsActivity.SCREEN_OFFLINE,
                )
            }
            app.api.AppPrefs.setOnClick(holder.thirdCard, HeaderStoryClickHandler(this, 1))
            val story1 = headerStory
            // Color.parseColor throws on an unparsable code, and any exception falls back to a
            // transparent divider. A valid code gives a top-to-bottom gradient from transparent to
            // the colour blended 30% toward white, so #000000 ends in a grey of about 76 per
            // channel.
            val drawable = try {
                val color = Color.parseColor(story1.coverBgCode)
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, ColorUtils.blendARGB(color, Color.WHITE, 0.3f))).apply {
                    cornerRadius = 0f
                }
            } catch (e: Exception) {
                ColorDrawable(Color.TRANSPARENT)
            }

            holder.divider.background = drawable
        } else if (holder is ImageCardViewHolder) {
            // Hero rows are categories too, so the same position - 1 offset applies.
            val category = categories[position - 1]
            val imageUrl = category.bannerSubscription?.imageUrl
            holder.imageView.let {
                Glide.with(it).load(imageUrl).placeholder(ColorDrawable(ContextCompat.getColor(it.context, R.color.offWhite))).transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())).into(it)
            }
            val subscriptionStory = category.bannerSubscription?.subscriptionStoryDetail
            // When the banner has no subscription story, any previous click listener is cleared.
            if (subscriptionStory != null) {
                // Clicking opens the player with the banner's subscription story captured at bind
                // time.
                app.api.AppPrefs.setOnClick(holder.cardView) {
                    StoryLauncher.openPlayer(holder.adapter.activity, subscriptionStory)
                }
            } else {
                holder.cardView.setOnClickListener(null)
            }
        } else if (holder is CategoryViewHolder) {
            // The title is set before the content type is checked, so collapsed rows still carry
            // their name.
            val category = categories[position - 1]
            holder.titleView.text = category.name
            val recyclerView = holder.recyclerView
            // Each recognised content type shows the row and swaps in a nested adapter built from
            // the matching list; Language, MoreApps and Activities all use MixedItemAdapter, while
            // Rhymes, IxroFen and Recent share StoryCardAdapter with different third arguments.
            if (category.contentType == ContentType.Category.key) {
                // Visibility is restored in every branch because a recycled holder may have been
                // collapsed by an earlier bind to an unknown content type.
                holder.setContentVisible(true)
                category.story?.let { recyclerView.adapter = StoryListAdapter2(activity, it) }
            } else if (category.contentType == ContentType.Story.key) {
                holder.setContentVisible(true)
                recyclerView.adapter = category.story?.let { StoryListAdapter(activity, it, false, false, null) }
            } else if (category.contentType == ContentType.Language.key) {
                holder.setContentVisible(true)
                category.language?.let { recyclerView.adapter = MixedItemAdapter(activity, it) }
            } else if (category.contentType == ContentType.Rhymes.key) {
                holder.setContentVisible(true)
                category.story?.let { recyclerView.adapter = StoryCardAdapter(activity, it, 2) }
            } else if (category.contentType == ContentType.MoreApps.key) {
                holder.setContentVisible(true)
                category.moreApps?.let { recyclerView.adapter = MixedItemAdapter(activity, it) }
            } else if (category.contentType == ContentType.IxroFen.key) {
                holder.setContentVisible(true)
                category.story?.let { recyclerView.adapter = StoryCardAdapter(activity, it, 0) }
            } else if (category.contentType == ContentType.Recent.key) {
                holder.setContentVisible(true)
                category.story?.let { recyclerView.adapter = StoryCardAdapter(activity, it, 1) }
            } else if (category.contentType == ContentType.Activities.key) {
                holder.setContentVisible(true)
                category.activities?.let { recyclerView.adapter = MixedItemAdapter(activity, it) }
            } else {
                // Unrecognised content types collapse the row to zero height instead of showing an
                // empty list.
                holder.setContentVisible(false)
            }
        }
    }

    /**
     * VIEW_TYPE_NORMAL has no case of its own and is handled by the else branch, which builds a
     * CategoryViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_FIRST -> return MultiCardViewHolder(this, ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            VIEW_TYPE_HERO -> return ImageCardViewHolder(this, ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            VIEW_TYPE_UPCOMING -> return IxroFenViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.raw_upcoming_view, parent, false)).also {
                // The upcoming row carries no per-position data, so its click listener is set once
                // at creation rather than on each bind.
                app.api.AppPrefs.setOnClick(it.itemView) { _ -> MoreAppsActivity.openScreen(activity, MoreAppsActivity.SCREEN_UPCOMING) }
            }
            VIEW_TYPE_BOTTOM_PADDING -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558519, parent, false)
                // The padding layout must contain this child, otherwise creation fails with a
                // NullPointerException naming the missing view's resource; its root must also be a
                // RelativeLayout for the cast below.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362818) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362818))
                }
                return IxroFenViewHolder(view as RelativeLayout)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558472, parent, false)
                // missingId tracks the lookup in progress, so the exception names the first
                // required child that was not found.
                var missingId = 2131362680
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362680)
                if (recyclerView != null) {
                    missingId = 2131362884
                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362884)
                    if (titleView != null) {
                        // The category layout's root must be a LinearLayout, or the cast throws.
                        return CategoryViewHolder(this, PlayerControlsBinding(view as LinearLayout, recyclerView, titleView, 24))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * getItemViewType and onCreateViewHolder compare against these values, so they must stay
     * distinct.
     */
    companion object {
        val VIEW_TYPE_FIRST = 0
        val VIEW_TYPE_HERO = 1
        val VIEW_TYPE_NORMAL = 2
        const val VIEW_TYPE_BOTTOM_PADDING = 3
        const val VIEW_TYPE_UPCOMING = 4
    }
}
