package com.torvatix.ui.explore

import app.explore.adapter.ExploreAdapter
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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.api.AppPrefs
import colors.ColorBlender
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.android.material.card.MaterialCardView
import com.google.gson.reflect.TypeToken
import com.mikhaellopez.circularimageview.CircularImageView
import com.torvatix.R
import com.torvatix.classes.CircularStatusView
import com.torvatix.model.Status
import com.torvatix.model.Story
import dagger.hilt.android.AndroidEntryPoint
import databinding.ExploreBinding
import display.statusBarHeight
import app.api.DataCache
import app.api.GsonHolder
import helpers.setOnClick
import helpers.wrapWithShadow
import app.ui.callbacks.ExploreViewModel

@AndroidEntryPoint
class ExploreFragment : Fragment() {
    lateinit var binding: ExploreBinding
    private val viewModel : ExploreViewModel by activityViewModels()
    private val adapter : ExploreAdapter by lazy { ExploreAdapter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558529, container, false)
        // Id of the view being looked up; the first missing one is reported below
        var id = 2131361978
        // Each lookup that finds nothing leaves only this block, with id still naming the missing
        // view, so reaching the throw below always means a lookup failed.
        run {
            val backgroundView = f6.a_2.d(view, id) ?: return@run
            id = 2131362007
            val actionButton = f6.a_2.d(view, id) as ImageButton? ?: return@run
            id = 2131362010
            val secondaryActionButton = f6.a_2.d(view, id) as ImageButton? ?: return@run
            id = 2131362034
            val actionCard = f6.a_2.d(view, id) as MaterialCardView? ?: return@run
            id = 2131362055
            val statusCard = f6.a_2.d(view, id) as MaterialCardView? ?: return@run
            id = 2131362079
            val animationView = f6.a_2.d(view, id) as LottieAnimationView? ?: return@run
            id = 2131362094
            val statusThumbnail = f6.a_2.d(view, id) as CircularImageView? ?: return@run
            id = 2131362095
            val statusIndicator = f6.a_2.d(view, id) as CircularStatusView? ?: return@run
            id = 2131362123
            // This view is looked up only so that its absence fails like the others; the result is
            // not kept.
            f6.a_2.d(view, id) as ConstraintLayout? ?: return@run
            id = 2131362659
            val contentLayout = f6.a_2.d(view, id) as FrameLayout? ?: return@run
            id = 2131362680
            val recyclerView = f6.a_2.d(view, id) as RecyclerView? ?: return@run
            id = 2131362684
            val swipeRefresh = f6.a_2.d(view, id) as SwipeRefreshLayout? ?: return@run
            id = 2131362859
            val headerLayout = f6.a_2.d(view, id) as FrameLayout? ?: return@run

            binding = ExploreBinding(
                view as ConstraintLayout, backgroundView, actionButton, secondaryActionButton, actionCard,
                statusCard, animationView, statusThumbnail, statusIndicator, contentLayout, recyclerView,
                swipeRefresh, headerLayout
            )
            // The header is padded down by the status bar height; with no activity attached, no
            // padding is added.
            activity?.let {
                val statusBarHeight = statusBarHeight(it)
                binding.headerLayout.setPadding(0, statusBarHeight, 0, 0)
            }
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gson = GsonHolder.gson

        binding.actionButton.setOnClick {
            findNavController().navigate(R.id.action_exploreFragment_to_searchFragment)
        }
        binding.secondaryActionButton.setOnClick {
            findNavController().navigate(R.id.action_exploreFragment_to_categoryFragment)
        }
        binding.recyclerView.adapter = adapter
        val status = DataCache.status
        val statuses = status?.arrStatusModel
        // The card is hidden only when there is no status or its list is known to be empty
        if (status == null || (statuses != null && statuses.isEmpty())) {
            binding.statusCard.visibility = View.GONE
        } else {
            binding.statusCard.visibility = View.VISIBLE
            DataCache.status?.let { current ->
                current.arrStatusModel?.let { statusModel ->
                    binding.statusIndicator.setPortionsCount(statusModel.size)
                }
                val thumbnailView = binding.statusThumbnail
                // The signature changes every hour, so the cached thumbnail is refreshed hourly
                Glide.with(thumbnailView)
                    .load(current.thumbnail)
                    .priority(Priority.HIGH)
                    .q()
                    .diskCacheStrategy(E3.o_2.d)
                    .signature(X3.d_2(System.currentTimeMillis() / 3600000))
                    .into(thumbnailView)
            }
        }
        binding.statusCard.setOnClick {
            // The gallery list is parsed from preferences on every tap; when parsing yields null,
            // the tap launches nothing.
            GsonHolder.gson.fromJson<List<Status>>(AppPrefs.gallery, object : TypeToken<List<Status>>() {}.type)?.let { storiesStatus ->
                val intent = Intent(requireContext(), MediaLauncherActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putParcelableArrayList(AppConfig.DATA, ArrayList(storiesStatus.map { app.model.LocalMedia(it.media) }))
                    putString(AppConfig.HEADER, "")
                    putString(AppConfig.PACKAGE, "")
                })
                startActivity(intent)
            }
        }
        // Both observers pass the header story and the banner list together, each taking the other
        // value from the view model, so either update keeps the part it did not change.
        viewModel.recentFlow.observe(viewLifecycleOwner) { story ->
            story?.let { applyCoverBackground(it) }
            adapter.setData(story, viewModel.trendingStories)
        }
        viewModel.bannerFlow.observe(viewLifecycleOwner) { stories ->
            adapter.setData(viewModel.recentStory, list = stories)
        }
        binding.recyclerView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The listener is attached to the recycler view, so v is that view; the layout
                // manager may be absent, and then nothing changes.
                val layoutManager = (v as RecyclerView).layoutManager as LinearLayoutManager?
                layoutManager?.findFirstCompletelyVisibleItemPosition()?.let {
                    // At the top of the list the background is plain white; once scrolled, it
                    // becomes white with a rounded shadow.
                    if (it == 0) {
                        binding.root.setBackgroundColor(Color.parseColor("#ffffff"))
                    } else {
                        binding.root.background = Color.parseColor("#ffffff").wrapWithShadow(fillColor = Color.parseColor("#ffffff"), drawableCornerRadius = 16f)
                    }
                }
            }
        })
        binding.actionCard.setOnClick {
            val intent = Intent(activity, MainActivity::class.java)
            startActivity(intent)
        }
        binding.swipeRefresh.setOnRefreshListener{
            viewModel.getBanners()
        }
    }

    /**
     * Both actions refresh adapter item 0. Any failure, including binding not yet set, is ignored
     * and leaves the screen unchanged.
     */
    fun handleIntent(intent: Intent) {
        when (intent.action) {
            "com.torvatix.updatebanner" -> {
                try {
                    DataCache.story?.let {
                        adapter.header = it
                        adapter.notifyItemChanged(0)
                        applyCoverBackground(it)
                    }
                } catch (e: Exception) {
                    // Ignored
                }
            }
            "com.torvatix.storydownload" -> {
                try {
                    adapter.notifyItemChanged(0)
                } catch (e: Exception) {
                    // Ignored
                }
            }
        }
    }

    /**
     * The background runs from the story's cover colour at the top to that colour blended with
     * white at the bottom.
     */
    fun applyCoverBackground(story: Story) {
        try {
            // An unparsable or missing colour code throws here and falls back to plain white.
            val baseColor = Color.parseColor(story.coverBgCode)
            val gradientColors = intArrayOf(
                baseColor,
                ColorBlender.blend(0.5f, baseColor, Color.WHITE)
            )
            val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
            gradient.cornerRadius = 0f
            binding.backgroundView.background = gradient
        } catch (e: Exception) {
            val gradient = ColorDrawable(Color.WHITE)
            binding.backgroundView.background = gradient
        }
    }
}
