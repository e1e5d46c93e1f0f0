/*
 * Holds a device's coordinates and place names as a serializable record, with a check that every
 * field is set.
 */
package org.jw.jwlanguage.analytics.model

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
    fun hasAllAttributes(): Boolean {
        // A coordinate of exactly 0f counts as unset, so latitude 0 fails; null, empty or
        // whitespace-only names also fail.
        return latitude != 0f && longitude != 0f &&
                countryCode?.isNotBlank() == true &&
                countryName?.isNotBlank() == true &&
                adminArea?.isNotBlank() == true &&
                subAdminArea?.isNotBlank() == true &&
                locality?.isNotBlank() == true
    }
}
