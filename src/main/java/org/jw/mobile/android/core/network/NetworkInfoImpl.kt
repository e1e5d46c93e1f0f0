/*
 * Serves network information read from the ConnectivityManager, with airplane mode read from
 * global settings. A BehaviorSubject is seeded with a reading taken at construction, and a default
 * network callback pushes a fresh full reading on every event. Property getters skip the subject
 * and take a new reading on each access. The observe methods map the subject and drop repeated
 * values, so a subscriber first gets the latest value and then only real changes.
 */
package org.jw.mobile.android.core.network

import android.content.ContentResolver
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.provider.Settings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.jw.mobile.android.core.SingletonHolder

/**
 * NetworkInfo read from the ConnectivityManager; the observables emit the current state and then
 * each change the default network callback reports.
 */
class NetworkInfoImpl private constructor(
    services: Pair<ConnectivityManager, ContentResolver>
) : NetworkInfo {
    /**
     * Instances come only through this companion, a SingletonHolder built on the private
     * constructor.
     */
    companion object : SingletonHolder<NetworkInfo, Pair<ConnectivityManager, ContentResolver>>(::NetworkInfoImpl)

    private val connectivityManager = services.first
    private val contentResolver = services.second
    /**
     * Property initializers run in order, so this must stay below the two service fields that
     * readState uses.
     */
    private val states = BehaviorSubject.createDefault(readState())

    init {
        try {
            // If registration throws, the subject keeps its first value and the observables never
            // emit again.
            connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                // Each callback rereads the whole state instead of using the network it is given.
                override fun onAvailable(network: Network) = states.onNext(readState())
                override fun onLost(network: Network) = states.onNext(readState())
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
                    states.onNext(readState())
            })
        } catch (e: RuntimeException) {
            // Without the callback the state is still read on each property access.
        }
    }

    private fun hasTransport(transport: Int): Boolean {
        // This looks up the active network again, apart from the lookup in readState.
        val network = connectivityManager.activeNetwork ?: return false
        return connectivityManager.getNetworkCapabilities(network)?.hasTransport(transport) ?: false
    }

    private fun readState(): NetworkState {
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // Connected means the active network has the internet capability; with no active network
        // it is false.
        val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        // Cellular capability checks every network, not just the active one. For example, with
        // Wi-Fi active and cellular also up, capable is true while connected to cellular is false.
        val cellularCapable = connectivityManager.allNetworks.any {
            connectivityManager.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
        }
        // A missing setting reads as 0, meaning off.
        val airplaneMode = Settings.Global.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        // The Wi-Fi and cellular flags are true only when connected is also true.
        return NetworkState(
            isConnected = connected,
            isConnectedToWiFi = connected && hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
            isConnectedToCellular = connected && hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
            isCellularCapable = cellularCapable,
            isAirplaneModeOn = airplaneMode
        )
    }

    /**
     * Each access is a new reading, so reading several properties one after another may mix
     * states.
     */
    override val networkState: NetworkState
        get() = readState()
    override val isCellularCapable: Boolean
        get() = networkState.isCellularCapable
    override val isConnected: Boolean
        get() = networkState.isConnected
    override val isConnectedToWiFi: Boolean
        get() = networkState.isConnectedToWiFi
    override val isConnectedToCellular: Boolean
        get() = networkState.isConnectedToCellular
    override val isAirplaneModeOn: Boolean
        get() = networkState.isAirplaneModeOn

    /**
     * distinctUntilChanged stops repeated callbacks that carry the same value from emitting again.
     */
    override fun observeCellularCapability(): Observable<Boolean> =
        states.map { it.isCellularCapable }.distinctUntilChanged()

    override fun observeConnectivity(): Observable<Boolean> =
        states.map { it.isConnected }.distinctUntilChanged()

    /**
     * Equality of the data class compares all five fields, so a change in any one of them is
     * emitted.
     */
    override fun observeNetworkState(): Observable<NetworkState> = states.distinctUntilChanged()
}
