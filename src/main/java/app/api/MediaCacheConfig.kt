/*
 * Builds one shared media3 data source factory: it reads cached media from files and fills gaps
 * over HTTP with a fixed user agent.
 */
package app.api

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import com.torvatix.MyApp

val mediaCacheConfig=CacheDataSource.Factory().apply {
    setCacheReadDataSourceFactory(FileDataSource.Factory())
    setCache(MyApp.myMediaCache)
    setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().apply {
        setUserAgent("TorvaTix")
    })
    // If reading the cache fails, the read goes to the upstream source instead.
    setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
}
