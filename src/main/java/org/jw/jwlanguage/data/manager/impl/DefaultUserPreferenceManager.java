/*
 * Reads and writes user preferences in one private Android SharedPreferences file, keying each
 * value by the preference's name and falling back to the preference's own default unless the
 * caller passes one. A single shared instance is reached through getInstance. Every save or toggle
 * applies the write and then tells user preference listeners, through the message mediator, which
 * preference changed; clearing all preferences sends no notice. Writes and the read-then-write
 * operations are synchronized on the instance, so they do not interleave with each other.
 */
package org.jw.jwlanguage.data.manager.impl;

import android.content.Context;
import android.content.SharedPreferences;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.manager.UserPreferenceManager;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.listener.UserPreferenceListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.BuildConfigUtil;

public class DefaultUserPreferenceManager implements UserPreferenceManager {
    private static final String SHARED_PREFERENCES_FILE_NAME_USER = "jwlanguage_preferences_user";

    public static UserPreferenceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so that the holder's INSTANCE is the only object built.
     */
    private DefaultUserPreferenceManager() { }
    
    /**
     * App.getAppContext() must be set before the first read or write, because every call goes through
     * here.
     */
    private synchronized SharedPreferences getSharedPreferencesForUser() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFERENCES_FILE_NAME_USER, Context.MODE_PRIVATE);
    }

    @Override
    public boolean getUserPreferenceAsBoolean(UserPreference userPreference, boolean defaultValue) {
        // Unlike the one-argument overload below, this skips the null check and uses the caller's
        // default instead of the preference's declared one.
        return getSharedPreferencesForUser().getBoolean(userPreference.getPreferenceName(), defaultValue);
    }

    @Override
    public boolean getUserPreferenceAsBoolean(UserPreference userPreference) {
        SharedPreferences sharedPreferences = getSharedPreferencesForUser();
        // A null store yields false even when the preference's declared default is true.
        return (null != sharedPreferences) ? sharedPreferences.getBoolean(userPreference.getPreferenceName(), userPreference.getDefaultValueAsBoolean()) : false;
    }

    @Override
    public String getUserPreferenceAsString(UserPreference userPreference) {
        SharedPreferences sharedPreferences = getSharedPreferencesForUser();
        // A null store yields null rather than the declared default string.
        return (null != sharedPreferences) ? getSharedPreferencesForUser().getString(userPreference.getPreferenceName(), userPreference.getDefaultValue()) : null;
    }

    @Override
    public int getUserPreferenceAsInteger(UserPreference userPreference) {
        SharedPreferences sharedPreferences = getSharedPreferencesForUser();
        // A null store yields 0, and so does the long reader below.
        return (null != sharedPreferences) ? getSharedPreferencesForUser().getInt(userPreference.getPreferenceName(), userPreference.getDefaultValueAsInteger()) : 0;
    }

    @Override
    public long getUserPreferenceAsLong(UserPreference userPreference) {
        SharedPreferences sharedPreferences = getSharedPreferencesForUser();
        return (null != sharedPreferences) ? getSharedPreferencesForUser().getLong(userPreference.getPreferenceName(), userPreference.getDefaultValueAsLong()) : 0;
    }

    @Override
    public synchronized void saveUserPreference(UserPreference userPreference, boolean value) {
        // apply() updates the in-memory values at once and writes to disk later, so a listener
        // notified on the next line already reads the new value.
        getSharedPreferencesForUser().edit().putBoolean(userPreference.getPreferenceName(), value).apply();
        notifyListenersUserPreferenceChanged(userPreference);
    }

    @Override
    public synchronized void saveUserPreference(UserPreference userPreference, String value) {
        getSharedPreferencesForUser().edit().putString(userPreference.getPreferenceName(), value).apply();
        notifyListenersUserPreferenceChanged(userPreference);
    }

    @Override
    public synchronized void saveUserPreference(UserPreference userPreference, int value) {
        getSharedPreferencesForUser().edit().putInt(userPreference.getPreferenceName(), value).apply();
        notifyListenersUserPreferenceChanged(userPreference);
    }

    @Override
    public synchronized void saveUserPreference(UserPreference userPreference, long value) {
        getSharedPreferencesForUser().edit().putLong(userPreference.getPreferenceName(), value).apply();
        notifyListenersUserPreferenceChanged(userPreference);
    }

    @Override
    public synchronized void toggleUserPreference(UserPreference userPreference) {
        // A preference that was never stored counts as its declared default, so the first toggle
        // stores the opposite of that default.
        getSharedPreferencesForUser().edit().putBoolean(userPreference.getPreferenceName(), !getUserPreferenceAsBoolean(userPreference)).apply();
        notifyListenersUserPreferenceChanged(userPreference);
    }

    @Override
    public synchronized int incrementUserPreference(UserPreference userPreference) {
        // The read and the save run under the same lock, so two concurrent increments through this
        // manager count twice: a stored 4 becomes 5 and then 6. Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        int newValue = getUserPreferenceAsInteger(userPreference) + 1;
        // Goes through saveUserPreference so listeners hear about the new count.
        saveUserPreference(userPreference, newValue);
        return newValue;
    }

    @Override
    public synchronized void clearAllUserPreferences() {
        // Listeners get no change notice here; later reads return each preference's default.
        getSharedPreferencesForUser().edit().clear().apply();
    }

    @Override
    public synchronized void updateUserPreferencesForAppVersion() {
        // Each of the three saves sends its own listener notice, so listeners are called three
        // times.
        saveUserPreference(UserPreference.APP_VERSION, App.getVersionNumberWithoutBuildNumber());
        saveUserPreference(UserPreference.APP_VERSION_CODE, App.getVersionCode());
        saveUserPreference(UserPreference.APP_BUILD_NBR, BuildConfigUtil.getBuildNumber());
    }

    /**
     * Runs on the caller's thread while the manager's lock is held, because every caller is
     * synchronized.
     */
    private void notifyListenersUserPreferenceChanged(UserPreference userPreference) {
        ((UserPreferenceListener) MessageMediatorFactory.forUserPreferenceListeners().forwardMessage()).onUserPreferenceChanged(userPreference);
    }

    /**
     * The JVM creates INSTANCE when this holder class is first used, which happens in getInstance,
     * and class initialization makes that creation happen only once across threads.
     */
    private static class SingletonHolder {
        public static final UserPreferenceManager INSTANCE = new DefaultUserPreferenceManager();
    }

}
