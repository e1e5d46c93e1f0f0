package org.jw.mobile.android.core.network

/**
 * A snapshot of the device's network connection, as NetworkInfo reports it.
 */
data class NetworkState(
    val isConnected: Boolean,
    val isConnectedToWiFi: Boolean,
    val isConnectedToCellular: Boolean,
    val isCellularCapable: Boolean,
    val isAirplaneModeOn: Boolean
)
