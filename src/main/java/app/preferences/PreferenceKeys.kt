package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keys of the settings DataStore (the one app.core.LanguageSettingsMigrator keeps) that flows read
 * directly. [stringKey] is the string setting that ContentActionHandler kind 6 wraps in a
 * [StoredPreference]: the stored translation source (LanguageSettingsMigrator.readTranslationSource).
 */
object PreferenceKeys {
    @JvmField
    val stringKey: Preferences.Key<String> = stringPreferencesKey("translationSource")
}
