/*
 * Click handler for StoryListAdapter rows that casts its argument to a Story and opens it through
 * the adapter's activity. Kind 0 calls openRhymesPlayer, 1 calls openIxroFen and any other value
 * calls openPlayer, each with every flag false. The adapter passes 0 for rhymes rows, 1 for audio
 * rows and 2 for default rows.
 */
package app.search.ui

import app.fenvilix.openIxroFen
import app.fenvilix.openPlayer
import app.fenvilix.openRhymesPlayer
import com.torvatix.model.Story

internal class StoryActionCallback constructor(private val kind: Int, private val owner: StoryListAdapter) :
    Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // A non-Story argument throws ClassCastException before any screen is opened.
        val story = o as Story
        val result = Unit
        if (kind != 0) {
            if (kind != 1) {
                openPlayer(
                    owner.activity,
                    story,
                    false,
                    false,
                    false
                )
            } else {
                openIxroFen(
                    owner.activity,
                    story,
                    false,
                    false
                )
            }
        } else {
            openRhymesPlayer(
                owner.activity,
                story,
                false,
                false,
                false
            )
        }

        return result
    }
}
