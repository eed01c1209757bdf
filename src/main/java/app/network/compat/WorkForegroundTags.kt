package app.network.compat

import work.WorkLogger

object WorkForegroundTags {
    /**
     * Built once through WorkLogger's prefixing and shared by every caller of TAG.
     */
    val TAG: String = WorkLogger.tagWithPrefix("WorkForegroundRunnable")
}
