/*
 * Builds the explore screen. onCreateView inflates the layout, finds every required child view and
 * packs them into ExploreBinding, which all later methods read. onViewCreated then wires the click
 * handlers, the list adapter, the status card from DataCache, two observers on the activity-scoped
 * view model, and pull-to-refresh. handleIntent lets callers push new header data, and
 * applyCoverBackground repaints the background to match. The binding must be set before
 * onViewCreated or handleIntent touches any view.
 */
package com.torvatix.ui.explore

import app.explore.adapter.ExploreAdapter
import app.explore.adapter.ExploreCallback
import app.explore.adapter.ExploreCallbacks
import app.explore.adapter.ExploreScrollListener
import app.dispatch.AppUtils
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBindings
import com.torvatix.MainActivity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.api.AppPrefs
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularimageview.CircularImageView
import com.torvatix.R
import com.torvatix.classes.CircularStatusView
import com.torvatix.model.Story
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ExploreBinding
import app.api.DataCache
import app.api.GsonHolder
import app.ui.callbacks.ExploreViewModel

@AndroidEntryPoint
class ExploreFragment : Fragment() {
    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ExploreBinding
    /**
     * Scoped to the host activity, so other fragments of that activity share the same ViewModel
     * instance.
     */
    private val viewModel : ExploreViewModel by activityViewModels()
    /**
     * Built on first access to value, then reused by the RecyclerView and handleIntent. The cast
     * throws ClassCastException if invoke returns anything other than an ExploreAdapter.
     */
    val adapter: Lazy<ExploreAdapter> = lazy { ExploreCallback(this, 0).invoke() as ExploreAdapter }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558529, container, false)
        // Id of the view being looked up; the first missing one is reported below
        var id = 2131361978
        // Each id is stored before its lookup. When a lookup finds no view, return@run leaves only
        // this block and skips the return of binding.root, so control reaches the throw below with
        // that id. A view of the wrong type fails the cast with ClassCastException instead.
        run {
            val backgroundView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131362007
            val actionButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362010
            val secondaryActionButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362034
            val actionCard = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView? ?: return@run
            id = 2131362055
            val statusCard = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView? ?: return@run
            id = 2131362079
            val animationView = ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView? ?: return@run
            id = 2131362094
            val statusThumbnail = ViewBindings.findChildViewById<View>(view, id) as CircularImageView? ?: return@run
            id = 2131362095
            val statusIndicator = ViewBindings.findChildViewById<View>(view, id) as CircularStatusView? ?: return@run
            id = 2131362123
            // This view is required to exist, but it is not passed to the binding.
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131362659
            val contentLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = 2131362680
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = 2131362684
            val swipeRefresh = ViewBindings.findChildViewById<View>(view, id) as SwipeRefreshLayout? ?: return@run
            id = 2131362859
            val headerLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run

            binding = ExploreBinding(
                view as ConstraintLayout, backgroundView, actionButton, secondaryActionButton, actionCard,
                statusCard, animationView, statusThumbnail, statusIndicator, contentLayout, recyclerView,
                swipeRefresh, headerLayout
            )
            // If the fragment is not attached, no padding is set. Otherwise the header's top
            // padding equals the status bar height, so its content starts below the bar.
            activity?.let {
                val statusBarHeight = AppUtils.getStatusBarHeight(it)
                binding.headerLayout.setPadding(0, statusBarHeight, 0, 0)
            }
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gson = GsonHolder.gson

        // btnLanguage opens the language picker, btnSearch the search screen.
        AppPrefs.setOnClick(binding.actionButton, ExploreCallbacks(this, 0))
        AppPrefs.setOnClick(binding.secondaryActionButton, ExploreCallbacks(this, 1))
        // If the adapter has not been used yet, reading value here creates it.
        binding.recyclerView.adapter = adapter.value
        val status = DataCache.status
        val statuses = status?.arrStatusModel
        // The card is hidden only when there is no status or its list is known to be empty
        if (status == null || (statuses != null && statuses.isEmpty())) {
            binding.statusCard.visibility = View.GONE
        } else {
            // A status whose list is null still shows the card. In that case setPortionsCount is
            // skipped and the indicator keeps its previous count.
            binding.statusCard.visibility = View.VISIBLE
            DataCache.status?.let { current ->
                current.arrStatusModel?.let { statusModel ->
                    binding.statusIndicator.setPortionsCount(statusModel.size)
                }
                // Example of the hourly key: at 7,200,000 ms and at 10,799,999 ms the key is 2,
                // and at 10,800,000 ms it becomes 3, which forces a new load.
                val thumbnailView = binding.statusThumbnail
                // The signature changes every hour, so the cached thumbnail is refreshed hourly
                Glide.with(thumbnailView)
                    .load(current.thumbnail)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .signature(com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis() / 3600000))
                    .into(thumbnailView)
            }
        }
        // The status card opens the status viewer.
        AppPrefs.setOnClick(binding.statusCard, ExploreCallbacks(this, 2))
        // The home sections of the chosen language (ExploreViewModel's get_explore answer).
        viewModel.storiesFlow.observe(viewLifecycleOwner) { resource -> ExploreCallbacks(this, 3).invoke(resource) }
        // The header fades in and the buttons switch state as the first row scrolls away.
        binding.recyclerView.setOnScrollChangeListener(ExploreScrollListener(this))
        // The subscribe card opens the subscription screen behind the parent gate.
        AppPrefs.setOnClick(binding.actionCard, ExploreCallbacks(this, 5))
        // The remote-config Lottie banner (explore_top_lottie): its URL is loaded into the header.
        viewModel.bannerFlow.observe(viewLifecycleOwner) { url -> ExploreCallbacks(this, 4).invoke(url) }
        // A pull asks the server whether its data changed, then reloads the feed.
        binding.swipeRefresh.setOnRefreshListener{
            viewModel.checkUpdate()
        }
    }

    /**
     * Only the two action strings below are handled. Any other action, or a null action, does
     * nothing. Exceptions in either branch are swallowed, including a binding that is not yet
     * initialised.
     */
    fun handleIntent(intent: Intent) {
        when (intent.action) {
            "com.torvatix.updatebanner" -> {
                try {
                    DataCache.story?.let {
                        // headerStory is set before position 0 is notified, so the rebind reads
                        // the new story.
                        adapter.value.headerStory = it
                        adapter.value.notifyItemChanged(0)
                        // Runs only when DataCache.story is non-null, so the background stays as
                        // it was when there is no story.
                        applyCoverBackground(it)
                    }
                } catch (e: Exception) {
                    // Ignored
                }
            }
            "com.torvatix.storydownload" -> {
                try {
                    adapter.value.notifyItemChanged(0)
                } catch (e: Exception) {
                    // Ignored
                }
            }
        }
    }

    /**
     * Paints a top-to-bottom gradient from the story's colour to a half-white tint of it.
     */
    fun applyCoverBackground(story: Story) {
        try {
            // If parseColor rejects the string, the catch below gives a plain white background.
            val baseColor = Color.parseColor(story.coverBgCode)
            // Example: #FF0000 blended at 0.5 with white gives green and blue 0·0.5 + 255·0.5 =
            // 127.5, which becomes 127, so the gradient ends at #FF7F7F.
            val gradientColors = intArrayOf(
                baseColor,
                ColorUtils.blendARGB(baseColor, Color.WHITE, 0.5f)
            )
            val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
            // A radius of 0 keeps square corners, so the gradient fills the view edge to edge.
            gradient.cornerRadius = 0f
            binding.backgroundView.background = gradient
        } catch (e: Exception) {
            val gradient = ColorDrawable(Color.WHITE)
            binding.backgroundView.background = gradient
        }
    }
}
