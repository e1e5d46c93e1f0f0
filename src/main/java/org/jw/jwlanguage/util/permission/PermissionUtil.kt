package org.jw.jwlanguage.util.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import org.jw.jwlanguage.data.repository.RepositoryFactory

/**
 * Convience methods for handling Android permissions
 *
 */
object PermissionUtil {

    @JvmStatic
    fun usesRuntimePermissions(): Boolean {
        // Runtime permission dialogs exist from API 23 (M). Below that, manifest permissions are
        // granted at install time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * @return whether the the app has permission granted
     */
    fun hasPermission(context: Context, permissionCode: PermissionCode): Boolean {
        // Before M this is always true, because there is no runtime grant to check.
        return (!usesRuntimePermissions() || (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
            permissionCode.manifestCode)))
    }

    /**
     * @return whether the permission the permission was denied to the app, or it was asked for and declined
     */
    fun permissionWasDenied(context: Context, permissionCode: PermissionCode): Boolean {
        // -1 is PackageManager.PERMISSION_DENIED. The result is true only when the preference
        // records an earlier request and the permission is still not granted.
        return (usesRuntimePermissions() && RepositoryFactory.userPreferenceRepository.getUserPreferenceAsBoolean(permissionCode.userPreference) && -1 == ContextCompat.checkSelfPermission(
            context,
            permissionCode.manifestCode))
    }

    /**
     * Display the permission dialog.
     */
    fun requestPermissionFromUser(activity: AppCompatActivity,
                                  permissionCode: PermissionCode) {
        // The enum ordinal is the request code, so permission results come back tagged with it.
        ActivityCompat.requestPermissions(activity,
            arrayOf(permissionCode.manifestCode),
            permissionCode.ordinal)
    }
}
