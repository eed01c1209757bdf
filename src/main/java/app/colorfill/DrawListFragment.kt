package app.colorfill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.AppPrefs
import app.binding.ListButtonBinding
import com.torvatix.model.Resource

class DrawListFragment : BaseHiltFragment(0) {

    /**
     * Scoped to the parent fragment's store, so state is shared with the parent; throws if this
     * fragment has no parent fragment.
     */
    private val viewModel : DrawingViewModel by viewModels(ownerProducer = {requireParentFragment()})
    lateinit var binding : ListButtonBinding
    var source = ""

    /**
     * Lazy, so the adapter is built on first use in onViewCreated, once the fragment's
     * layoutInflater is available.
     */
    private val adapter by lazy {
        AdapterItem.create(this@DrawListFragment.layoutInflater, emptyList()) {
            AppPrefs.setOnClick(binding.root) {
                viewModel.setItem(it)
            }
        }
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
        binding.recyclerView.adapter = adapter
        // Runs on every view creation, including return from the back stack.
        viewModel.loadCategoryDrawings(requireContext())
        binding.button.setOnClickListener {
            viewModel.clearLists()
        }
        // Loading and Error leave the current list as it is.
        viewModel.categoryChangeLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    updateUI(resource.data)
                }
                is Resource.Loading -> {
                }
                is Resource.Error -> {
                }
            }
        }
    }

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
}
