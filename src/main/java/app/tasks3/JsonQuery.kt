package app.tasks3

import app.db.QueryListener
import app.db.QueryWriter
import app.json.QueryTarget
import com.google.gson.JsonIOException

class JsonQuery(@JvmField val query: String) : QueryTarget,
    QueryListener {

    /**
     * The flag is ignored; same as the one-argument constructor.
     */
    constructor(query: String, flag: Boolean) : this(query)

    override fun queryText(): String {
        return query
    }

    override fun create(): Any {
        // Always throws, with the query text as its message.
        throw JsonIOException(query)
    }

    override fun bind(writer: QueryWriter) {
    }
}
