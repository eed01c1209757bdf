/*
 * Forwards ConnectivityManager network events to a ConnectivityLiveData, each after calling the
 * base implementation. onAvailable reports true, while onLost and onUnavailable report false.
 */
package app.api

import android.net.ConnectivityManager
import android.net.Network

class NetworkCallbackAdapter(private val connectivityLiveData: ConnectivityLiveData) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        connectivityLiveData.internetAvailable(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        connectivityLiveData.internetAvailable(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        connectivityLiveData.internetAvailable(false)
    }

}
