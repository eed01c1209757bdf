/*
 * Grid span rule: each story takes one column, and the row just past the last story takes
 * footerType.element spans, read fresh each call.
 */
package app.search

import com.torvatix.model.Story
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.jvm.internal.Ref

class StorySpanSizeLookup(
    private val stories: Array<Story>,
    private val footerType: Ref.IntRef
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (position == stories.size) {
            footerType.element
        } else {
            1
        }
    }
}
