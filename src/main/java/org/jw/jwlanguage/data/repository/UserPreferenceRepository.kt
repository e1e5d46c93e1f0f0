package org.jw.jwlanguage.data.repository

import java.util.Date

import org.jw.jwlanguage.data.model.user.UserPreference

/**
 * Simple interface to save user settings.
 */
interface UserPreferenceRepository {

    /**
     * Toggle a boolean user preference value (i.e. true to false, or false to true).
     *
     * @param userPreference the user preference to toggle
     */
    fun toggleUserPreference(userPreference: UserPreference)

    /**
     * Saves a user preference value.
     *
     * @param userPreference the user preference to save
     * @param value the boolean value to save
     */
    fun saveUserPreference(userPreference: UserPreference, value: Boolean?)

    /**
     * Saves a user preference value.
     *
     * @param userPreference the user preference to save
     * @param value the integer value to save
     */
    fun saveUserPreference(userPreference: UserPreference, value: Int?)

    /**
     * Saves a user preference value.
     *
     * @param userPreference the user preference to save
     * @param value the date value to save
     */
    fun saveUserPreference(userPreference: UserPreference, value: Date?)

    /**
     * Saves a user preference value.
     *
     * @param userPreference the user preference to save
     * @param value the long integer value to save
     */
    fun saveUserPreference(userPreference: UserPreference, value: Long?)

    /**
     * Saves a user preference value.
     *
     * @param userPreference the user preference to save
     * @param value the string value to save
     */
    fun saveUserPreference(userPreference: UserPreference, value: String?)

    /**
     * These getters return non-null values, so an unset preference must get some value inside the
     * implementation.
     */
    fun getUserPreferenceAsBoolean(userPreference: UserPreference): Boolean

    /**
     * Use this overload when the caller should decide what an unset preference reads as.
     */
    fun getUserPreferenceAsBoolean(userPreference: UserPreference, defaultValue: Boolean): Boolean

    fun getUserPreferenceAsInteger(userPreference: UserPreference): Int

    fun getUserPreferenceAsLong(userPreference: UserPreference): Long

    /**
     * Only the date getter can report an absent value, as null.
     */
    fun getUserPreferenceAsDate(userPreference: UserPreference): Date
    fun getUserPreferenceAsString(userPreference: UserPreference): String?
    /**
     * True if the user has seen onboarding, or if a user has upgraded from a version before
     * onboarding, then if the user had data installed.
     */
    fun hasUserSeenOnboardingOrMigrationHelp(): Boolean

    /**
     * Clears all user preferences.
     */
    fun clearAllUserPreferences()

    /**
     * Kept apart from the save methods; call it when the app version changes.
     */
    fun updateUserPreferencesForAppVersion()
}
