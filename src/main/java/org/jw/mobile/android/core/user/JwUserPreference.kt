package org.jw.mobile.android.core.user

/**
 * preferenceName is the stored key; valueType limits which typed get and save act on it.
 */
enum class JwUserPreference(val preferenceName: String, val valueType: JwUserPreferenceValueType) {
    /**
     * has this app asked for permission to use coarse location data (city/state-level)
     */
    PermissionAskedCoarseLocation("permissionAskedCoarseLocation", JwUserPreferenceValueType.BooleanValue);
}
