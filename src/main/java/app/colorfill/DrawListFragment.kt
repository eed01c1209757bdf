package app.colorfill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.api.AppPrefs
import app.binding.ListButtonBinding
import com.torvatix.model.Resource

@AndroidEntryPoint
class DrawListFragment : Fragment() {

    /**
     * Scoped to the hosting activity's store (MainDrawingActivity adds this fragment directly, so
     * it has no parent fragment).
     */
    private val viewModel : DrawingViewModel by viewModels(ownerProducer = {requireActivity()})
    lateinit var binding : ListButtonBinding
    var source = ""

    /**
     * Lazy, so the adapter is built on first use in onViewCreated, once the fragment's
     * layoutInflater is available.
     */
    val adapter = lazy {
        DrawingCategoryAdapter(CategoryCallback(this@DrawListFragment, 1))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing "from" key yields the text "null" after toString, not an empty string.
            source = it.getString("from").toString()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListButtonBinding.inflate(inflater, container,false)
        // Only the left padding changes, tripled: 8px becomes 24px.
        binding.recyclerView.setPadding(binding.recyclerView.paddingLeft * 3, binding.recyclerView.paddingTop, binding.recyclerView.paddingRight, binding.recyclerView.paddingBottom) // Add padding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter.value
        // Runs on every view creation, including return from the back stack.
        viewModel.loadCategoryDrawings(requireContext())
        binding.button.setOnClickListener {
            viewModel.clearLists()
        }
        // Loading and Error leave the current list as it is.
        viewModel.categoryChangeLiveData.observe(viewLifecycleOwner, CallbackForwarder(0, CategoryCallback(this, 0)))
    }

    // updateUI came from another screen (AdapterItem, CategoryResponse, AdapterItemBinding,
    // stripHtmlTags and toPicUrl are no classes of this app); CategoryCallback kind 0 fills the
    // category adapter instead, so it stays out of the build.
    /*

    private fun updateUI(data: List<CategoryResponse>?) {
        // Null data empties the list; a null name or logo becomes the text "null".
        val items = data?.map { category ->
                app.api.AdapterItemBinding(
                    adapter, category.id.toString(),
                    category.categoryName?.stripHtmlTags().toString(),
                    category.categoryUrl.toString(),
                    category.categoryLogo?.toPicUrl().toString(),
                )
            } ?: emptyList()
        adapter.updateItems(items)
    }
    */
}
