/*
 * A one-argument callback whose action depends on kind. Kind 0 sets a Remote Config settings
 * builder's minimum fetch interval. Kind 1 filters ZIP entries and returns true for any entry that
 * is not a directory. Every other kind only casts the argument to DialogInterface and returns
 * Unit.
 */
package app.ui.callbacks

import android.content.DialogInterface
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.zip.ZipEntry

internal class DismissAction(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? = when (this.kind) {
        // 18000 seconds is five hours, so fetches within that span can be served from values
        // already fetched.
        0 -> { (p0 as FirebaseRemoteConfigSettings.Builder).setMinimumFetchIntervalInSeconds(18000L); Unit }
        1 -> !(p0 as ZipEntry).isDirectory
        // An argument that is not a DialogInterface throws ClassCastException for kinds 2 and
        // above.
        2 -> { p0 as DialogInterface; Unit }
        3 -> { p0 as DialogInterface; Unit }
        4 -> { p0 as DialogInterface; Unit }
        5 -> { p0 as DialogInterface; Unit }
        6 -> { p0 as DialogInterface; Unit }
        7 -> { p0 as DialogInterface; Unit }
        8 -> { p0 as DialogInterface; Unit }
        9 -> { p0 as DialogInterface; Unit }
        10 -> { p0 as DialogInterface; Unit }
        11 -> { p0 as DialogInterface; Unit }
        12 -> { p0 as DialogInterface; Unit }
        13 -> { p0 as DialogInterface; Unit }
        14 -> { p0 as DialogInterface; Unit }
        15 -> { p0 as DialogInterface; Unit }
        16 -> { p0 as DialogInterface; Unit }
        17 -> { p0 as DialogInterface; Unit }
        else -> { p0 as DialogInterface; Unit }
    }
}
