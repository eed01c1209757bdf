/*
 * Holds one shared OkHttp client, a check for an active Wi-Fi or cellular network, and a
 * suspending wrapper for the backend POST. The client's write, read and connect timeouts each come
 * from one of the three constants, all set to 30 seconds. postToServer moves the blocking
 * postRequest call onto the IO dispatcher and returns its WebServiceResponse unchanged.
 */
package app.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.torvatix.model.WebServiceResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject

object ApiClient {

    /** Seconds; the first commit names these but does not say their values. */
    const val CONNECT_TIMEOUT = 30
    const val READ_TIMEOUT = 30
    const val TIMEOUT = 30

        /**
     * Singleton [OkHttpClient]
     */
    val httpClient: OkHttpClient = OkHttpClient().newBuilder()
            .writeTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT.toLong(),TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .build()

    /**
     * Returns true only when the active network reports a Wi-Fi or cellular transport. No active
     * network, missing capabilities or any other transport alone, such as Ethernet, falls through
     * to false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
        }
        return false
    }

    /**
     * Switching to Dispatchers.IO keeps the blocking execute call inside postRequest off the
     * caller's dispatcher.
     */
    suspend fun postToServer(requestBody: JSONObject): WebServiceResponse {
        return withContext(Dispatchers.IO) {
            postRequest(requestBody)
        }
    }

}
