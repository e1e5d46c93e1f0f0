/*
 * Reads and writes typed user settings in one private SharedPreferences file, keyed by each
 * UserPreference's preferenceName. A read falls back to a default when the key is absent. Every
 * call fetches the SharedPreferences again through the preferences getter. Each successful save or
 * toggle then forwards the changed UserPreference to listeners through the message mediator.
 * Writes use apply(), so the in-memory values change at once and the disk write happens in the
 * background. Dates are stored as epoch-millisecond Longs.
 */
package org.jw.jwlanguage.data.repository.impl

import android.content.Context
import android.content.SharedPreferences

import java.util.Date

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.UserPreferenceRepository
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory

object DefaultUserPreferenceRepository : UserPreferenceRepository
{
    internal const val preferencesFileName = "jwlanguage_preferences_user"

    // Re-fetched from App.appContext on every access. It is declared nullable, so each read
    // returns its default and each write is skipped when it is null.
    private val preferences: SharedPreferences?
        get() = App.appContext.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE)

    private fun notifyListenersUserPreferenceChanged(userPreference: UserPreference)
    {
        MessageMediatorFactory.forUserPreferenceListeners().forwardMessage().onUserPreferenceChanged(userPreference)
    }

    override fun getUserPreferenceAsBoolean(userPreference: UserPreference): Boolean
    {
        // The Elvis default covers only a null preferences object. An absent key is handled by the
        // default passed to getBoolean.
        return preferences?.getBoolean(userPreference.preferenceName,
                userPreference.defaultValueAsBoolean) ?: userPreference.defaultValueAsBoolean
    }

    // Same as the overload above, except the caller's default replaces the preference's own
    // defaultValueAsBoolean in both fallback paths.
    override fun getUserPreferenceAsBoolean(userPreference: UserPreference, defaultValue: Boolean): Boolean
    {
        return preferences?.getBoolean(userPreference.preferenceName, defaultValue) ?: defaultValue
    }

    override fun getUserPreferenceAsString(userPreference: UserPreference): String?
    {
        return preferences?.getString(userPreference.preferenceName, userPreference.defaultValue) ?: userPreference.defaultValue
    }

    override fun getUserPreferenceAsInteger(userPreference: UserPreference): Int
    {
        return preferences?.getInt(userPreference.preferenceName, userPreference.defaultValueAsInteger) ?: userPreference.defaultValueAsInteger
    }

    override fun getUserPreferenceAsLong(userPreference: UserPreference): Long
    {
        return preferences?.getLong(userPreference.preferenceName, userPreference.defaultValueAsLong) ?: userPreference.defaultValueAsLong
    }

    override fun getUserPreferenceAsDate(userPreference: UserPreference): Date
    {
        // An unset date reads as Date(defaultValueAsLong). For example, a default of 0 yields the
        // epoch start.
        val dateMs = preferences?.getLong(userPreference.preferenceName, userPreference.defaultValueAsLong) ?: userPreference.defaultValueAsLong
        return Date(dateMs)
    }

    // A null Boolean is stored as false, unlike the Int, Long and Date overloads, which ignore
    // null. Listeners are notified even when the stored value does not change.
    override fun saveUserPreference(userPreference: UserPreference, value: Boolean?)
    {
        val sharedPreferences = preferences ?: return
        sharedPreferences.edit().putBoolean(userPreference.preferenceName, value ?: false).apply()
        notifyListenersUserPreferenceChanged(userPreference)
    }

    override fun saveUserPreference(userPreference: UserPreference, value: String?)
    {
        val sharedPreferences = preferences ?: return
        // Under the SharedPreferences contract, putting a null String removes the key, so later
        // reads return defaultValue.
        sharedPreferences.edit().putString(userPreference.preferenceName, value).apply()
        notifyListenersUserPreferenceChanged(userPreference)
    }

    override fun saveUserPreference(userPreference: UserPreference, value: Int?)
    {
        // A null value returns before any write or notification.
        if (value == null)
        {
            return
        }

        val sharedPreferences = preferences ?: return
        sharedPreferences.edit().putInt(userPreference.preferenceName, value).apply()
        notifyListenersUserPreferenceChanged(userPreference)
    }

    override fun saveUserPreference(userPreference: UserPreference, value: Long?)
    {
        if (value == null)
        {
            return
        }

        val sharedPreferences = preferences ?: return
        sharedPreferences.edit().putLong(userPreference.preferenceName, value).apply()
        notifyListenersUserPreferenceChanged(userPreference)
    }

    override fun saveUserPreference(userPreference: UserPreference, value: Date?)
    {
        if (value == null)
        {
            return
        }

        // Stored as epoch milliseconds through the Long overload, which also sends the listener
        // notification.
        saveUserPreference(userPreference, value.time)
    }

    override fun toggleUserPreference(userPreference: UserPreference)
    {
        val sharedPreferences = preferences ?: return
        // The current value is read with the preference's own default, so toggling an unset
        // preference stores the opposite of defaultValueAsBoolean.
        sharedPreferences.edit().putBoolean(
                userPreference.preferenceName,
                !getUserPreferenceAsBoolean(userPreference)).apply()
        notifyListenersUserPreferenceChanged(userPreference)
    }

    override fun clearAllUserPreferences()
    {
        // Removes every key in this preferences file, and no listener is notified.
        preferences?.edit()?.clear()?.apply()
    }

    override fun updateUserPreferencesForAppVersion()
    {
        // Each save notifies listeners separately, so one call produces three notifications.
        saveUserPreference(UserPreference.APP_VERSION, App.versionNumberWithoutBuildNumber)
        saveUserPreference(UserPreference.APP_VERSION_CODE, App.versionCode.toLong())
        saveUserPreference(UserPreference.APP_BUILD_NBR, 139)
    }

    override fun hasUserSeenOnboardingOrMigrationHelp(): Boolean
    {
        // Both counters are read with their own integer defaults. The result is true when either
        // one holds -1.
        return getUserPreferenceAsInteger(UserPreference.MIGRATION_HELP_VIEWED) == -1 ||
                getUserPreferenceAsInteger(UserPreference.ONBOARDING_HELP_VIEWED) == -1
    }
}
