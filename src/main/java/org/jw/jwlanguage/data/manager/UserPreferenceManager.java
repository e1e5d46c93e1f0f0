/*
 * Declares typed storage for user preferences keyed by UserPreference: boolean, int, long and
 * String values are saved through overloads and read back with per-type getters, alongside toggle
 * and increment helpers, a bulk clear and an app-version update step.
 */
package org.jw.jwlanguage.data.manager;

import org.jw.jwlanguage.data.model.user.UserPreference;

public interface UserPreferenceManager {

    void updateUserPreferencesForAppVersion();

    void toggleUserPreference(UserPreference userPreference);

    void clearAllUserPreferences();

    void saveUserPreference(UserPreference userPreference, boolean value);

    boolean getUserPreferenceAsBoolean(UserPreference userPreference, boolean defaultValue);

    boolean getUserPreferenceAsBoolean(UserPreference userPreference);

    void saveUserPreference(UserPreference userPreference, int value);

    int incrementUserPreference(UserPreference userPreference);

    void saveUserPreference(UserPreference userPreference, long value);

    void saveUserPreference(UserPreference userPreference, String value);

    int getUserPreferenceAsInteger(UserPreference userPreference);

    long getUserPreferenceAsLong(UserPreference userPreference);

    String getUserPreferenceAsString(UserPreference userPreference);
}
