/*
 * Shows the matching-game category screen, sharing MatchingViewModel with the hosting activity.
 * onCreateView inflates a layout holding a button and a recycler view. onViewCreated then sets up
 * four decorative image strips and the prominent category list, observes the category LiveData and
 * launches loadCategories on the IO dispatcher. Category results, category taps and the button
 * click all go through MatchingCallbacks, each with its own kind.
 */
package app.matching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListButtonBinding
import app.binding.RecyclerBinding
import app.binding.ThreeListBinding
import app.api.AppPrefs
import app.decoration.SpacingItemDecoration
import app.games.selection.AlwaysConsumeTouchListener
import app.games.selection.GameListScrollListener
import app.games.selection.ImageTypeAdapter
import androidx.fragment.app.Fragment
import app.games.selection.ImageType
import dagger.hilt.android.AndroidEntryPoint
import com.torvatix.R
import com.torvatix.classes.recyclerview.ProminentLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MatchingFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ListButtonBinding
    /**
     * Both bindings wrap the same root view and are built on first use, which must come after
     * onCreateView, since requireView throws before then. NONE skips locking, so only touch them
     * on the main thread.
     */
    val topBinding = lazy(LazyThreadSafetyMode.NONE) { ThreeListBinding.bind(requireView()) }
    val bottomBinding = lazy(LazyThreadSafetyMode.NONE) { RecyclerBinding.bind(requireView()) }

    // Shares the view model with the hosting activity
    @Suppress("UNCHECKED_CAST")
    val viewModelDelegate = ViewModelLazy(
        MatchingViewModel::class,
        ActivityProvider(this, 0) as () -> ViewModelStore,
        ActivityProvider(this, 2) as () -> ViewModelProvider.Factory,
        ActivityProvider(this, 1) as () -> CreationExtras
    )
    /**
     * Kind 2 makes a category tap store the selection and open the image screen.
     */
    val prominentAdapter = lazy { MatchingCategoryAdapter(requireContext(), MatchingCallbacks(this, 2)) }
    private val secondAdapter = lazy { ImageTypeAdapter(ImageType.TREE, 10) }
    private val thirdAdapter = lazy { ImageTypeAdapter(ImageType.LAND2, 10) }
    private val topAdapter = lazy { ImageTypeAdapter(ImageType.CLOUD, 10) }
    private val bottomAdapter = lazy { ImageTypeAdapter(ImageType.GRASS2, 10) }

    /**
     * Builds the binding by hand, looking up each required child in turn, while missingId tracks
     * which lookup is pending so the thrown exception names it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val rootView = layoutInflater.inflate(R.layout.list_button, container, false)
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.button)
        if (button != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler_view)
            if (recyclerView != null) {
                val binding = ListButtonBinding(rootView as ConstraintLayout, button, recyclerView, 1)
                this.binding = binding
                return binding.root
            }
        }
        // Reached only when a child is absent. For example, if the button is found but
        // recycler_view is not, missingId is R.id.recycler_view and its resource name is reported.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // This is the first access to topBinding, so the three strips are bound here from the
        // already-created view.
        val listBinding = topBinding.value
        listBinding.recyclerSecond.run {
            setHasFixedSize(true)
            adapter = topAdapter.value
            addOnItemTouchListener(AlwaysConsumeTouchListener(6))
        }
        listBinding.recyclerFirst.run {
            setHasFixedSize(true)
            adapter = secondAdapter.value
            addOnItemTouchListener(AlwaysConsumeTouchListener(7))
        }
        listBinding.recyclerThird.run {
            setHasFixedSize(true)
            adapter = thirdAdapter.value
            addOnItemTouchListener(AlwaysConsumeTouchListener(8))
        }
        bottomBinding.value.recyclerView.run {
            setHasFixedSize(true)
            adapter = bottomAdapter.value
            addOnItemTouchListener(AlwaysConsumeTouchListener(9))
        }
        binding.recyclerView.run {
            layoutManager = ProminentLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.one_five)))
            adapter = prominentAdapter.value
            addOnScrollListener(GameListScrollListener(this@MatchingFragment, 2))
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // re-created view does not stack observers.
        viewModelDelegate.value.categories.observe(viewLifecycleOwner, Observer(MatchingCallbacks(this, 0)))
        // setOnClick is resolved inside AppPrefs's scope, which is why the with block is needed.
        with(AppPrefs) { binding.button.setOnClick(MatchingCallbacks(this@MatchingFragment, 1)) }
        val viewModel = viewModelDelegate.value
        // The context is captured on the main thread before launching, because requireContext
        // throws if the fragment detaches while the IO work runs.
        val ctx = requireContext()
        // Running in viewModelScope lets loading survive a view re-creation; it is cancelled only
        // when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { loadCategories(ctx, viewModel) }
    }
}
