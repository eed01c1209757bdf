/*
 * Logs a Firebase "select_content" event with the story's id and name; a null name is sent as the
 * string "null".
 */
package app.api

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.torvatix.model.Story

object StoryAnalytics {
    val analytics= Firebase.analytics
    fun logStorySelected(story: Story){

        val params = Bundle()

        params.putInt(BookParam.BookId.value, story.id)
        params.putString(BookParam.BookName.value,story.name.toString())
        analytics.logEvent("select_content", params)


    }
}
