package app.data

import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.core.LanguageSettingsMigrator
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent

/**
 * The documents and scenes the remote configuration hides (the excludedDocumentIds and
 * excludedSceneIds sets that LanguageSettingsMigrator stores in the app's DataStore).
 */
class ExclusionPreferences {
    private val settings: LanguageSettingsMigrator
        get() = KoinJavaComponent.get<app.core.ContentRepository>(app.core.ContentRepository::class.java) as LanguageSettingsMigrator

    suspend fun getHiddenDocumentIds(): Set<String> = readIds("excludedDocumentIds")

    suspend fun getHiddenSceneIds(): Set<String> = readIds("excludedSceneIds")

    /** An id set that was never stored reads as empty. */
    private suspend fun readIds(name: String): Set<String> = with(settings) {
        context.dataStore.data.first()[stringSetPreferencesKey(name)] ?: emptySet()
    }
}
