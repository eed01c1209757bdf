package app.story.card

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.api.AppPrefs
import app.binding.ItemCardBinding
import app.fenvilix.ActionClickListener
import com.google.android.material.card.MaterialCardView
import com.torvatix.model.Story

/**
 * Picture-book card in a frame (ItemCardBinding.inflateFrameItem, raw_dynamic_story_item_view).
 * A tap on the card runs [clickHandler2]; the corner button, shown only when [clickHandler3] is
 * set and the card is highlighted (the offline tab's edit mode), runs that one. [showLabel] shows the story's name under the picture.
 */
class FramedStoryHolder(
    val binding: ItemCardBinding,
    val clickHandler2: ((Story) -> Any?)?,
    val clickHandler3: ((Story) -> Any?)?,
    val showLabel: Boolean,
    val isHighlighted: Boolean
) : StoryBaseHolder(binding.root as View) {

    override fun bind(story: Story, highlighted: Boolean) {
        val card = binding.cardView as MaterialCardView
        val image = binding.primaryImage as ImageView
        val lock = binding.secondaryImage as ImageView
        val button = binding.button as ImageButton
        val title = binding.titleText as AppCompatTextView
        loadImage(image, story)
        lock.visibility = if (isLocked(story)) View.VISIBLE else View.GONE
        title.text = story.name
        title.visibility = if (showLabel) View.VISIBLE else View.GONE
        card.strokeWidth = if (highlighted) HIGHLIGHT_STROKE else 0
        AppPrefs.setOnClick(card) { clickHandler2?.invoke(story) }
        button.visibility = if (clickHandler3 != null && highlighted) View.VISIBLE else View.GONE
        button.setOnClickListener(ActionClickListener(7, this, story))
    }

    companion object {
        const val HIGHLIGHT_STROKE = 6
    }
}
