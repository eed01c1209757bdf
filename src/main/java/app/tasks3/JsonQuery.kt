/*
 * Serves one SQL string both as a SupportSQLiteQuery with no bind arguments and as a Gson
 * ObjectConstructor whose construct always throws JsonIOException carrying that string.
 */
package app.tasks3

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor

class JsonQuery(@JvmField val query: String) : ObjectConstructor<Any>,
    SupportSQLiteQuery {

    /**
     * The flag is ignored.
     */
    constructor(query: String, flag: Boolean) : this(query)

    override val sql: String
        get() = query

    /** No bind arguments. */
    override val argCount: Int
        get() = 0

    override fun construct(): Any {
        throw JsonIOException(query)
    }

    override fun bindTo(statement: SupportSQLiteProgram) {
    }
}
