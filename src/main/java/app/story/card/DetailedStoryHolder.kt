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
 * Audio-story card (ItemCardBinding.inflateCardItem, raw_audio_story_dynamic_item): picture, name,
 * lock. A tap on the card runs [clickHandler1]; the corner button, shown only when
 * [clickHandler2] is set, runs that one. With [highlightEnabled] the highlighted card gets a border.
 */
class DetailedStoryHolder(
    val binding: ItemCardBinding,
    val clickHandler1: ((Story) -> Any?)?,
    val clickHandler2: ((Story) -> Any?)?,
    val showLabel: Boolean,
    val highlightEnabled: Boolean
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
        card.strokeWidth = if (highlightEnabled && highlighted) FramedStoryHolder.HIGHLIGHT_STROKE else 0
        AppPrefs.setOnClick(card) { clickHandler1?.invoke(story) }
        button.visibility = if (clickHandler2 != null) View.VISIBLE else View.GONE
        button.setOnClickListener(ActionClickListener(5, this, story))
    }
}
