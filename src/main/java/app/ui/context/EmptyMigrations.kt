package app.ui.context

import android.content.Context

/**
 * Default migrations producer: supplies an empty migration list.
 */
object EmptyMigrations : (Context) -> List<Any?> {

    /**
     * The context is ignored, and every call returns a new empty list.
     */
    override fun invoke(context: Context): List<Any?> {
        return emptyList()
    }
}
