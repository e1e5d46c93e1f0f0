package app.ui

import androidx.datastore.preferences.core.edit
import app.settings.CatalogPreferencesEdit
import app.core.LanguageSettingsMigrator

class ReloadCatalogTask(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        val contentRepository = owner.settingsRepository
        // Throws ClassCastException if the repository is not a LanguageSettingsMigrator.
        val migrator = contentRepository as LanguageSettingsMigrator

        migrator.dataStore(migrator.context()).edit(CatalogPreferencesEdit(migrator, null))
        // Scheduled only after the preferences edit has completed.
        HomeViewModel.Companion.schedulePeriodicContentCheck()
    }
}
