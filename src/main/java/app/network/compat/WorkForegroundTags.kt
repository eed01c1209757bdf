/*
 * Holds one shared log tag, prefixed through WorkManager's Logger helper.
 */
package app.network.compat

import androidx.work.Logger

object WorkForegroundTags {
    val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
