/*
 * Serializable device position, made of float coordinates and optional place names, each of which
 * defaults to empty.
 */
package org.jw.mobile.android.core.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceLocation(
    val latitude: Float = 0f,
    val longitude: Float = 0f,

    val countryCode: String? = null,

    val countryName: String? = null,

    val adminArea: String? = null,

    val subAdminArea: String? = null,

    val locality: String? = null
) {
    /**
     * A zero coordinate counts as unset, so a real latitude of 0 returns false, and names made
     * only of whitespace also fail.
     */
    fun hasAllAttributes(): Boolean =
        latitude != 0f && longitude != 0f
                && !countryCode.isNullOrBlank()
                && !countryName.isNullOrBlank()
                && !adminArea.isNullOrBlank()
                && !subAdminArea.isNullOrBlank()
                && !locality.isNullOrBlank()
}
