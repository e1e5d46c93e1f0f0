/*
 * Stores user preferences in Android SharedPreferences, with a plain file named after the given
 * package name and a separate encrypted file with _enc appended, each opened lazily on first use.
 * Every getter and save first checks that the preference's declared value type matches the call,
 * then picks the store from useEncryption. On a mismatch, reads fall back to false, 0 or null, and
 * saves are dropped. Instances come only through the companion, which hands the private
 * constructor to SingletonHolder.
 */
package org.jw.mobile.android.core.user

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlin.Pair
import org.jw.mobile.android.core.SingletonHolder

class JwUserPreferencesImpl private constructor(
        private val applicationContextInfo: Pair<Context, String>
) : JwUserPreferences {

    /**
     * Built only when encryptedPreferences is first used, since nothing else reads it.
     */
    private val masterKey: MasterKey by lazy {
        MasterKey.Builder(applicationContextInfo.first
        ).setKeyScheme(MasterKey.KeyScheme.AES256_GCM
        ).build()
    }

    /**
     * Encrypts keys with AES256-SIV and values with AES256-GCM. It shares no entries with
     * preferences, so a value saved with useEncryption true reads back as the default when fetched
     * with false.
     */
    private val encryptedPreferences: SharedPreferences by lazy {
        EncryptedSharedPreferences.create(
                applicationContextInfo.first,
                applicationContextInfo.second + "_enc",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    private val preferences: SharedPreferences by lazy {
        applicationContextInfo.first.getSharedPreferences(applicationContextInfo.second, Context.MODE_PRIVATE)
    }

    /**
     * A type mismatch returns false without touching storage, the same as a missing key. For
     * example, PermissionAskedCoarseLocation is a BooleanValue, so getJwUserPreferenceAsInt on it
     * returns 0 in the same way.
     */
    override fun getJwUserPreferenceAsBoolean(userPreference: JwUserPreference, useEncryption: Boolean): Boolean {
        return if (userPreference.valueType == JwUserPreferenceValueType.BooleanValue) {
            if (useEncryption) encryptedPreferences.getBoolean(userPreference.preferenceName, false) else preferences.getBoolean(userPreference.preferenceName, false)
        } else {
            false
        }
    }

    override fun saveJwUserPreference(userPreference: JwUserPreference, value: Boolean, useEncryption: Boolean) {
        if (userPreference.valueType == JwUserPreferenceValueType.BooleanValue) {
            val editor = (if (useEncryption) encryptedPreferences else preferences).edit()
            editor.putBoolean(userPreference.preferenceName, value)
            // apply() updates the in-memory store at once and writes to disk asynchronously, so no
            // write error reaches the caller.
            editor.apply()
        }
    }

    override fun getJwUserPreferenceAsInt(userPreference: JwUserPreference, useEncryption: Boolean): Int {
        return if (userPreference.valueType == JwUserPreferenceValueType.IntValue) {
            if (useEncryption) encryptedPreferences.getInt(userPreference.preferenceName, 0) else preferences.getInt(userPreference.preferenceName, 0)
        } else {
            0
        }
    }

    /**
     * Saving an Int for a preference that is not an IntValue does nothing and reports nothing.
     */
    override fun saveJwUserPreference(userPreference: JwUserPreference, value: Int, useEncryption: Boolean) {
        if (userPreference.valueType == JwUserPreferenceValueType.IntValue) {
            val editor = (if (useEncryption) encryptedPreferences else preferences).edit()
            editor.putInt(userPreference.preferenceName, value)
            editor.apply()
        }
    }

    override fun getJwUserPreferenceAsString(userPreference: JwUserPreference, useEncryption: Boolean): String? {
        return if (userPreference.valueType == JwUserPreferenceValueType.StringValue) {
            if (useEncryption) encryptedPreferences.getString(userPreference.preferenceName, null) else preferences.getString(userPreference.preferenceName, null)
        } else {
            null
        }
    }

    override fun saveJwUserPreference(userPreference: JwUserPreference, value: String, useEncryption: Boolean) {
        if (userPreference.valueType == JwUserPreferenceValueType.StringValue) {
            val editor = (if (useEncryption) encryptedPreferences else preferences).edit()
            editor.putString(userPreference.preferenceName, value)
            editor.apply()
        }
    }

    companion object : SingletonHolder<JwUserPreferences, Pair<Context, String>>(::JwUserPreferencesImpl)
}
