package app.story.card

import android.view.View
import app.api.AppPrefs
import app.binding.ItemCardBinding2
import com.torvatix.model.Story

/** List card of a picture-book story (item_card_2): picture, lock and name; a tap runs [clickHandler]. */
class BasicStoryHolder(val binding: ItemCardBinding2, val clickHandler: ((Story) -> Any?)?) :
    StoryBaseHolder(binding.root) {

    override fun bind(story: Story, highlighted: Boolean) {
        loadImage(binding.imageFirst, story)
        binding.imageSecond.visibility = if (isLocked(story)) View.VISIBLE else View.GONE
        binding.textLabel.text = story.name
        AppPrefs.setOnClick(binding.cardView) { clickHandler?.invoke(story) }
    }
}
