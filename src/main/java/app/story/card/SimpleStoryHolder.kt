package app.story.card

import android.view.View
import app.api.AppPrefs
import app.fenvilix.ActionClickListener
import app.worker.RawDynamicRhymesViewBinding
import com.torvatix.model.Story

/**
 * Rhymes card (RawDynamicRhymesViewBinding, raw_dynamic_rhymes_view): picture, lock and name. A tap runs
 * [clickHandler]; [listener], when set, runs on a tap of the picture instead.
 */
class SimpleStoryHolder(
    val binding: RawDynamicRhymesViewBinding,
    val clickHandler: ((Story) -> Any?)?,
    val listener: ((Story) -> Any?)?
) : StoryBaseHolder(binding.root) {

    override fun bind(story: Story, highlighted: Boolean) {
        loadImage(binding.imageView, story)
        binding.lockView.visibility = if (isLocked(story)) View.VISIBLE else View.GONE
        binding.titleView.text = story.name
        AppPrefs.setOnClick(binding.root) { clickHandler?.invoke(story) }
        if (listener != null) binding.imageView.setOnClickListener(ActionClickListener(6, this, story))
    }
}
