/*
 * Publishes internet reachability as a LiveData<Boolean> that listens only while it has active
 * observers. onActive registers a NetworkCallbackAdapter for matching networks, and onInactive
 * unregisters that same callback instance. The adapter reports back through internetAvailable.
 */
package app.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

class ConnectivityLiveData(context: Context) : LiveData<Boolean>() {
    private val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = NetworkCallbackAdapter(this)

    override fun onActive() {
        // Posts false up front when no network is active, because onAvailable is only delivered
        // for a matching network and observers would otherwise receive no value.
        if (connectivityManager.activeNetwork == null){
            postValue(false)
        }
        // Both capabilities are required, while the three transport types are alternatives, so any
        // one of them matches.
        val requestBuilder = NetworkRequest.Builder()
            .addCapability(NET_CAPABILITY_VALIDATED)
            .addCapability((NET_CAPABILITY_INTERNET))
            .addTransportType(TRANSPORT_CELLULAR)
            .addTransportType(TRANSPORT_WIFI)
            .addTransportType(TRANSPORT_ETHERNET)
        connectivityManager.registerNetworkCallback(requestBuilder.build(), networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }


    /**
     * Uses postValue because network callbacks are not delivered on the main thread.
     */
    fun internetAvailable(isAvailable: Boolean) {
        postValue(isAvailable)
    }
}
