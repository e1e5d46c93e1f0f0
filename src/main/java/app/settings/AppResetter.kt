package app.settings

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.edit
import app.core.LanguageSettingsMigrator as PreferencesRepositoryImpl
import timber.log.Timber
import org.koin.core.context.GlobalContext

/*
 * AppResetter - Erases all app preferences and asks the app to restart.
 */
class AppResetter(private val viewModel: LanguageViewModel) {

    /**
     * Erase all app preferences and send the restart broadcast to the app itself.
     */
    suspend fun reset() {
        // The repository must be a PreferencesRepositoryImpl. Otherwise this cast throws.
        val preferencesRepository = GlobalContext.get().get<app.core.ContentRepository>() as PreferencesRepositoryImpl

        Timber.i("Erasing all app preferences...")
        // Every key is removed. edit suspends until the write finishes, so the restart broadcast
        // below goes out only after the erase.
        with(preferencesRepository) { context.dataStore }.edit { preferences ->
            preferences.clear()
        }

        // The restart receiver is limited to this app's package
        GlobalContext.get().get<Context>()
            .sendBroadcast(Intent("jwlanguage.action.restart").setPackage("org.jw.jwlanguage"))
    }
}
