/*
 * Declares typed get and save calls for user preferences keyed by JwUserPreference; getInstance
 * passes the context and package name pair to JwUserPreferencesImpl's companion to obtain an
 * implementation.
 */
package org.jw.mobile.android.core.user

import android.content.Context
import kotlin.Pair

interface JwUserPreferences {

    /**
     * Returns the shared preferences instance for the given application context and package name.
     */
    fun getInstance(applicationContextAndPackageName: Pair<Context, String>): JwUserPreferences =
            JwUserPreferencesImpl.getInstance(applicationContextAndPackageName)

    /**
     * useEncryption picks the encrypted store or the plain one for each call, and defaults to the
     * plain store.
     */
    fun getJwUserPreferenceAsBoolean(userPreference: JwUserPreference, useEncryption: Boolean = false): Boolean
    fun saveJwUserPreference(userPreference: JwUserPreference, value: Boolean, useEncryption: Boolean = false)
    fun getJwUserPreferenceAsInt(userPreference: JwUserPreference, useEncryption: Boolean = false): Int
    fun saveJwUserPreference(userPreference: JwUserPreference, value: Int, useEncryption: Boolean = false)
    fun getJwUserPreferenceAsString(userPreference: JwUserPreference, useEncryption: Boolean = false): String?
    fun saveJwUserPreference(userPreference: JwUserPreference, value: String, useEncryption: Boolean = false)

}
