/*
 * A shared callback that ignores its Boolean. It fits wherever a (Boolean) -> Unit is required but
 * nothing should happen.
 */
package app.lyric

object NoOpCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // no-op
    }
}
