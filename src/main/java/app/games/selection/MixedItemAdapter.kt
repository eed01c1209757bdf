/*
 * Runs one RecyclerView adapter in five display modes, fixed by the integer viewType each public
 * constructor passes: image cards with a click handler (0), an image list (1), more-apps cards
 * (2), language cards (3) and subscription rows (4). The untyped listener and data fields are cast
 * back in getItemCount, onCreateViewHolder and onBindViewHolder according to that mode, so all
 * three methods must agree on which field holds what. onCreateViewHolder inflates the mode's
 * layout and builds a binding and holder. onBindViewHolder then fills that holder from the item at
 * the position and wires card taps back to the listener.
 */
package app.games.selection

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.api.GsonHolder
import app.api.AppPrefs
import app.binding.ImageCardBinding
import app.binding.TitledCardBinding
import app.explore.adapter.CardViewHolder
import app.explore.adapter.LayoutViewHolder
import app.explore.adapter.TextCardViewHolder
import app.subscription.SubscriptionViewHolder
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.torvatix.model.Language
import com.torvatix.model.MoreApp
import com.torvatix.model.Subscription
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RawLanguageBinding
import app.binding.RawSubscriptionListBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Every cast in this class depends on which public constructor ran; mode 4 is reached only through
 * else branches, so any viewType other than 0 to 3 is treated as subscriptions.
 */
class MixedItemAdapter private constructor(
    val viewType: Int,
    val listener: Any,
    val data: Any,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mode 0 passes its arguments swapped: the list lands in listener and the
     * GameSelectionClickHandler in data, which is how getItemCount and the bind step read them
     * back.
     */
    constructor(data: ArrayList<*>, listener: GameSelectionClickHandler) : this(
        0,
        data,
        listener,
    )

    /**
     * The activity is also the click target: a tap opens the icon's game from it (ClickActionHandler
     * kind 2 through the CardViewHolder).
     */
    constructor(context: FragmentActivity, data: List<*>) : this(
        1,
        context,
        data,
    )

    /**
     * Mode 2 keeps the activity as listener; a tap later casts it to MoreAppClickListener, so the
     * activity must implement that interface.
     */
    constructor(context: FragmentActivity, data: Array<MoreApp>) : this(2, context, data)
    /**
     * Mode 3 uses the activity twice: as the inflater context in onCreateViewHolder and as the
     * LanguageClickListener for taps.
     */
    constructor(context: FragmentActivity, data: Array<Language>) : this(
        3,
        context,
        data,
    )

    /**
     * Mode 4 accepts any Context; it supplies the inflater, the status card color and the two date
     * label strings.
     */
    constructor(context: Context, arrSubscriptionList: Array<Subscription>) : this(4, context, arrSubscriptionList)

    override fun getItemCount(): Int {
        // Reads the size from whichever field holds the items for the current mode, which for mode
        // 0 is listener; an empty list or array gives zero rows, so no holder is ever created or
        // bound.
        return when (viewType) {
            0 -> {
                (listener as ArrayList<*>).size
            }

            1 -> {
                (data as List<*>).size
            }

            2 -> {
                (data as Array<MoreApp>).size
            }

            3 -> {
                (data as Array<Language>).size
            }

            else -> {
                (data as Array<Subscription>).size
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The viewType parameter is not consulted; this.viewType, fixed at construction, chooses
        // the layout, so every row of one adapter gets the same holder type.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558664, parent, false)
                // missingId is updated just before each required lookup, so when a branch falls
                // through, the exception names the first view absent from the layout.
                var missingId = 2131362060
                val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362060)
                if (cardView != null) {
                    missingId = 2131362392
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362392)
                    if (imageView != null) {
                        // ImageHolder keeps this adapter alongside the binding, which lets the
                        // bind step reach the click handler stored in data.
                        val binding = ImageCardBinding(view as ConstraintLayout, cardView, imageView, 2)

                        return ImageHolder(this, binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            1 -> {
                // Mode 1 looks up the same card and image ids as mode 0 but inflates a different
                // layout and wraps it in CardViewHolder.
                val view = LayoutInflater.from(parent.context).inflate(2131558505, parent, false)
                var missingId = 2131362060
                val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362060)
                if (cardView != null) {
                    missingId = 2131362392
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362392)
                    if (imageView != null) {
                        val binding = ImageCardBinding(view as ConstraintLayout, cardView, imageView, 1)

                        return CardViewHolder(this, binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558506, parent, false)
                // Mode 2 also requires a title TextView, checked before the card and image.
                var missingId = 2131361960
                val textView = ViewBindings.findChildViewById<TextView>(view, 2131361960)
                if (textView != null) {
                    missingId = 2131362060
                    val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362060)
                    if (cardView != null) {
                        missingId = 2131362392
                        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362392)
                        if (imageView != null) {
                            val binding =
                                TitledCardBinding(view as ConstraintLayout, textView, cardView, imageView, 0)

                            return TextCardViewHolder(this, binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            3 -> {
                // Inflates from the activity held in listener instead of parent.context; parent is
                // still passed so the row gets layout params, with attachment left to the
                // RecyclerView.
                val view = LayoutInflater.from(listener as FragmentActivity).inflate(2131558670, parent, false)
                var missingId = 2131362061
                val cardView = ViewBindings.findChildViewById<CardView>(view, 2131362061)
                if (cardView != null) {
                    missingId = 2131362393
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362393)
                    if (imageView != null) {
                        missingId = 2131362881
                        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362881)
                        if (titleText != null) {
                            val binding =
                                RawLanguageBinding(view as ConstraintLayout, cardView, imageView, titleText)

                            // LayoutViewHolder receives only the binding; taps reach the listener
                            // through this adapter in the bind step.
                            return LayoutViewHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // The Context in listener drives inflation here too, so passing a non-Context
                // listener would fail at this cast.
                val view = LayoutInflater.from(listener as Context).inflate(2131558676, parent, false)
                var missingId = 2131361940
                val statusText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361940)
                if (statusText != null) {
                    missingId = 2131362048
                    val statusCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362048)
                    if (statusCard != null) {
                        missingId = 2131362301
                        val planeNameText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362301)
                        if (planeNameText != null) {
                            // This LinearLayout is optional: it is looked up without a check and
                            // passed on as found, possibly null, and missingId is not changed for
                            // it.
                            val lay = ViewBindings.findChildViewById<LinearLayout>(view, 2131362427)
                            missingId = 2131362909
                            val endDateText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362909)
                            if (endDateText != null) {
                                missingId = 2131362916
                                val startDateText =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362916)
                                if (startDateText != null) {
                                    val binding =
                                        RawSubscriptionListBinding(
                                            view as RelativeLayout,
                                            statusText,
                                            statusCard,
                                            planeNameText,
                                            lay,
                                            endDateText,
                                            startDateText,
                                        )

                                    return SubscriptionViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Each branch casts the holder and the item container to the types created for the same
        // mode in onCreateViewHolder, then reads the item at position.
        when (viewType) {

            // ---------------- CASE 0 : IMAGE CARD ----------------
            0 -> {

                val h = holder as ImageHolder
                val data = listener as ArrayList<Int>
                val item = data[position]

                h.apply {

                    // The Int item is loaded as a drawable resource id, center-cropped, with Glide
                    // caching both the source and the transformed result on disk.
                    Glide.with(imageView)
                        .load(item)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)

                    // setOnClick is reached inside the AppPrefs scope; the tap hands the same Int
                    // that was drawn to the handler kept in data.
                    with(AppPrefs) {

                        cardView.setOnClick {
                            (adapter.data as GameSelectionClickHandler).onItemClick(item)
                        }
                    }
                }

            }

            // ---------------- CASE 1 : IMAGE LIST ----------------
            1 -> {

                val h = holder as CardViewHolder
                // Unlike mode 0, the list is read from data here, matching the mode 1 constructor.
                val data = data as List<Int>
                val item = data[position]

                h.apply {

                    Glide.with(imageView)
                        .load(item)
                        .fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)

                    with(AppPrefs) {

                        // The activity row opens the game the same way the explore card does.
                        cardView.setOnClick {
                            ClickActionHandler(item, 2, h).invoke(it)
                        }
                    }
                }

            }

            // ---------------- CASE 2 : MORE APPS ----------------
            2 -> {

                val h = holder as TextCardViewHolder
                val data = data as Array<MoreApp>
                val item = data[position]

                h.apply {

                    textView.text = item.name

                    // Until the icon loads, the image view shows a flat color from resources, then
                    // the loaded icon cross-fades in over it.
                    val request =
                        Glide.with(imageView)
                            .load(item.appIcon)
                            .placeholder(
                                ColorDrawable(
                                    ContextCompat.getColor(
                                        imageView.context,
                                        2131099804,
                                    ),
                                ),
                            )
                    val transitionOptions = DrawableTransitionOptions.withCrossFade()
                    request.transition(transitionOptions).into(imageView)

                    with(AppPrefs) {

                        // The tapped MoreApp goes to the activity stored in listener, cast to
                        // MoreAppClickListener.
                        cardView.setOnClick {
                            (adapter.listener as MoreAppClickListener).onMoreAppClick(item)
                        }
                    }
                }

            }

            // ---------------- CASE 3 : LANGUAGE CARD ----------------
            3 -> {

                val h = holder as LayoutViewHolder
                val data = data as Array<Language>
                val item = data[position]

                h.apply {

                    binding.titleText.text = item.name

                    // The image address is built from item.id, so each language needs an image
                    // under its own id; Glide caches per address.
                    val image =
                        "https://cdn.example/language/${item.id}.jpg?v=1"

                    // Shares the placeholder color and cross-fade used by mode 2, so language and
                    // more-apps cards load alike.
                    val request =
                        Glide.with(binding.imageView)
                            .load(image)
                            .placeholder(
                                ColorDrawable(
                                    ContextCompat.getColor(
                                        binding.imageView.context,
                                        2131099804,
                                    ),
                                ),
                            )
                    val transitionOptions = DrawableTransitionOptions.withCrossFade()
                    request.transition(transitionOptions).into(binding.imageView)

                    with(AppPrefs) {

                        // The qualified reference reads the adapter's listener, the same activity
                        // used for inflation, as a LanguageClickListener.
                        binding.cardView.setOnClick {
                            (this@MixedItemAdapter.listener as LanguageClickListener).onLanguageClick(item)
                        }
                    }
                }

            }

            // ---------------- CASE ELSE : SUBSCRIPTION ----------------
            else -> {

                val h = holder as SubscriptionViewHolder
                val data = data as Array<Subscription>
                val item = data[position]
                // The holder was created by this adapter, so this is the Context passed to the
                // mode 4 constructor.
                val context = h.adapter.listener as Context

                h.apply {

                    // Status logic
                    if (item.activePlan == true) {

                        // Reached only when activePlan is exactly true; a null value, like false,
                        // takes the inactive styling below.
                        binding.statusText.apply {

                            text = "Active"
                            setTextColor(Color.BLACK)
                        }

                        binding.statusCard.setCardBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                2131100513,
                            ),
                        )
                    } else {

                        // Inactive rows get gray text on a white card; both status words are fixed
                        // strings, not resources.
                        binding.statusText.apply {

                            text = "inActive"
                            setTextColor(Color.GRAY)
                        }

                        binding.statusCard.setCardBackgroundColor(Color.WHITE)
                    }

                    // ---------------- PLAN ----------------
                    binding.planeNameText.text = item.planeName

                    // ---------------- START DATE ----------------
                    val startText =
                        context.resources.getString(2132017287) +
                            " " +
                            item.startDate

                    // Each date line joins a string resource label, one space and the raw value,
                    // so a label L with a start date S shows as "L S".
                    binding.startDateText.text = startText

                    // ---------------- END DATE ----------------
                    val endText =
                        context.resources.getString(2132017382) +
                            " " +
                            item.endDate

                    // The end date follows the same pattern with its own label resource.
                    binding.endDateText.text = endText
                }

            }
        }
    }
}
