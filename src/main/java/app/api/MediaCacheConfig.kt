package app.api

import app.media.CacheConfig
import app.media.DataSourceFactory
import app.media.NotificationConfig
import com.torvatix.MyApp

/**
 * Built on first access; MyApp.myMediaCache must already be set by then.
 */
val mediaCacheConfig=CacheConfig().apply {
    sourceFactory= DataSourceFactory()
    cache= MyApp.myMediaCache
    notification= NotificationConfig(3, false).apply {
        channelName="TorvaTix"
    }
    mode= 2
}
