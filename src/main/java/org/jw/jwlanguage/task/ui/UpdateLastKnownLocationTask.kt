/*
 * Picks the freshest location fix among the enabled providers, turns it into place names with at
 * most one Geocoder lookup, and stores the result as JSON through the user preference repository.
 * Every failure before a fix is chosen ends the task with false and saves nothing. A failed or
 * missing Geocoder only leaves the place-name fields null, and the coordinates are still saved.
 * The Geocoder call is synchronous, so call() blocks until it returns.
 */
package org.jw.jwlanguage.task.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import androidx.core.content.ContextCompat
import java.util.Locale
import java.util.concurrent.Callable
import kotlinx.serialization.encodeToString
import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.model.DeviceLocation
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.mobile.android.core.jsonSerializerStrict
import timber.log.Timber

/**
 * Saves the device's last known coarse location, with the place names the Geocoder gives for it,
 * as the DEVICE_LOCATION preference that analytics events carry. Without the coarse location
 * permission or any known location nothing is saved and the result is false.
 */
class UpdateLastKnownLocationTask : Callable<Boolean> {

    override fun call(): Boolean {
        val context = App.appContext
        // The permission is checked before any location call, so a missing grant returns false
        // without touching the LocationManager.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        // A missing or unexpected system service also ends the task with false.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        val location = try {
            // Only enabled providers are asked, providers without a fix are dropped, and the
            // newest fix by time wins. For example, a gps fix at time 1000 and a network fix at
            // 2000 give the network fix. No fixes at all gives null, which returns false.
            locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            // A SecurityException, such as when the permission is revoked after the check, is
            // logged and treated as having no location.
            Timber.e(e)
            null
        } ?: return false

        val address = try {
            // Without a Geocoder the address is null, but the coordinates are still stored.
            if (Geocoder.isPresent()) {
                @Suppress("DEPRECATION")
                Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
            } else null
        } catch (e: Exception) {
            // Any Geocoder failure, such as an I/O error, is only logged as a warning so that the
            // save still goes ahead.
            Timber.w(e)
            null
        }
        // The coordinates are narrowed to Float, and each place field is null when no address was
        // found.
        val deviceLocation = DeviceLocation(
            latitude = location.latitude.toFloat(),
            longitude = location.longitude.toFloat(),
            countryCode = address?.countryCode,
            countryName = address?.countryName,
            adminArea = address?.adminArea,
            subAdminArea = address?.subAdminArea,
            locality = address?.locality
        )
        RepositoryFactory.userPreferenceRepository.saveUserPreference(
            UserPreference.DEVICE_LOCATION, jsonSerializerStrict.encodeToString(deviceLocation))
        return true
    }
}
