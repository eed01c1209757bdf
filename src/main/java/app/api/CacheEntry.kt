package app.api

/**
 * What the cache files hold in place of the JSON text. No cipher here: encode and decode hand
 * the text on unchanged.
 */
class CacheEntry {

    fun encode(text: String?): String = text ?: ""

    fun decode(text: String): String = text
}
