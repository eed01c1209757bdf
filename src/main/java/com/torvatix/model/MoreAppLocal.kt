package com.torvatix.model

/**
 * The more-apps list as cached on disk, with the time it was saved in epoch seconds.
 */
data class MoreAppLocal(
    var moreAppTimeStamp: Long = 0,
    var moreApp: Array<MoreApp>? = null
)
