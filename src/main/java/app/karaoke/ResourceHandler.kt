/*
 * Acts as a single function object with two roles chosen by kind. With 0 it receives the list
 * Resource and pushes successful data into the host's adapter. With any other kind it handles an
 * item tap by opening the player fragment. The value is cast to Resource or Karaoke according to
 * kind, so a value of the wrong type throws ClassCastException.
 */
package app.karaoke

import android.view.View
import com.torvatix.R
import com.torvatix.model.Karaoke
import com.torvatix.model.Resource
import app.api.SoundManager

internal class ResourceHandler(
    private val kind: Int,
    private val host: KaraokeListFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val resource = value as Resource<*>
                // Error and Loading leave the list and the empty view as they were.
                when (resource) {
                    is Resource.Error -> {}
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        @Suppress("UNCHECKED_CAST")
                        val songs = resource.data as List<Karaoke>?
                        if (songs != null) {
                            val adapter = host.adapter
                            adapter.items = songs
                            adapter.refresh()
                            if (songs.isEmpty()) {
                                with(host.binding) {
                                    emptyView.visibility = View.VISIBLE
                                }
                            } else {
                                with(host.binding) {
                                    emptyView.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val karaoke = value as Karaoke
                // This is set before the transaction so the new KaraokePlayerFragment can read it
                // from the activity-scoped view model.
                host.viewModel.pendingKaraoke = karaoke
                SoundManager.playClickSound()
                // replace with addToBackStack lets back pop the player and return to this list.
                host.parentFragmentManager.beginTransaction()
                    .replace(R.id.karaoke_container, KaraokePlayerFragment(), null)
                    .addToBackStack("PlayKaraokeFragment")
                    .commit()
            }
        }
    }
}
