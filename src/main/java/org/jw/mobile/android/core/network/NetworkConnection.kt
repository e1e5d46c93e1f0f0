/*
 * Describes one network connection by id, connectivity, metering and type, with isDefault marking
 * entries built by the factories below.
 */
package org.jw.mobile.android.core.network

data class NetworkConnection(
    val id: Int,
    val isConnected: Boolean,
    val isMetered: Boolean,
    val networkType: NetworkType,
    val isDefault: Boolean = false
) {
    companion object {
        /**
         * Factory entries carry id 0, report no connection and set isDefault; the Wi-Fi default is
         * unmetered.
         */
        fun createDefaultWiFi(): NetworkConnection {
            return NetworkConnection(
                id = 0,
                isConnected = false,
                isMetered = false,
                networkType = NetworkType.WiFi,
                isDefault = true
            )
        }

        /**
         * Same shape as the Wi-Fi default, but metered and of cellular type.
         */
        fun createDefaultCellular(): NetworkConnection {
            return NetworkConnection(
                id = 0,
                isConnected = false,
                isMetered = true,
                networkType = NetworkType.Cellular,
                isDefault = true
            )
        }
    }

    enum class NetworkType {
        WiFi,
        Cellular
    }
}
