/*
 * Declares a view of the device's network status that exposes current values as properties and
 * changes over time as RxJava Observable streams.
 */
package org.jw.mobile.android.core.network

import android.content.ContentResolver
import android.net.ConnectivityManager
import io.reactivex.rxjava3.core.Observable

interface NetworkInfo {
    companion object {
        /**
         * Packs both system services into one Pair for the implementation's getInstance.
         */
        fun getInstance(connectivityManager: ConnectivityManager, contentResolver: ContentResolver): NetworkInfo {
            return NetworkInfoImpl.getInstance(connectivityManager to contentResolver)
        }
    }

    val isCellularCapable: Boolean
    val isConnected: Boolean
    val isConnectedToWiFi: Boolean
    val isConnectedToCellular: Boolean
    val isAirplaneModeOn: Boolean
    val networkState: NetworkState

    fun observeCellularCapability(): Observable<Boolean>
    fun observeConnectivity(): Observable<Boolean>
    fun observeNetworkState(): Observable<NetworkState>
}
