/*
 * Shows the karaoke song list. The view model starts loading the files, and its karaokeFiles
 * LiveData is fed to ResourceHandler kind 0, which fills the adapter and shows or hides the empty
 * view. The list and the player fragment share an activity-scoped view model, so data loaded here
 * survives replacing this fragment.
 */
package app.karaoke

import adapters.KaraokeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import common.DialogActionHandler
import databinding.FragmentKaraokeListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bridge.ClickDispatcher

@AndroidEntryPoint
class KaraokeListFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentKaraokeListBinding
    internal val viewModel by activityViewModels<KaraokeViewModel>()

    /**
     * lazy builds one adapter per fragment instance. Item taps go to ResourceHandler kind 1, which
     * opens KaraokePlayerFragment.
     */
    internal val adapter by lazy { KaraokeAdapter(ResourceHandler(1, this)) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentKaraokeListBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vModel = viewModel
        // The load runs in viewModelScope on IO, so it belongs to the view model rather than to
        // this fragment's view.
        vModel.viewModelScope.launch(Dispatchers.IO) {
            loadKaraokeFiles(vModel)
        }
        with(binding) {
            recyclerView.adapter = adapter

            // The LiveData is observed as LiveData<Any> because ResourceHandler takes Any and
            // casts it to Resource. With viewLifecycleOwner, updates stop when the view is
            // destroyed.
            @Suppress("UNCHECKED_CAST")
            (vModel.karaokeFiles as androidx.lifecycle.LiveData<Any>).observe(viewLifecycleOwner, Observer(ResourceHandler(0, this@KaraokeListFragment)))

            // Because it is registered with viewLifecycleOwner, the back callback is removed
            // together with the view.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, DialogActionHandler(this@KaraokeListFragment, 9))

            // ClickDispatcher kind 13 casts its target to ToolbarPageFragment; this screen does
            // its click sound and back itself.
            backButton.setOnClickListener {
                app.api.SoundManager.playClickSound()
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
