/*
 * Casts the owner's settings repository to LanguageSettingsMigrator and applies a
 * FeatureFlagWriter edit to its DataStore. It then schedules the periodic content check.
 */
package app.ui

import androidx.datastore.preferences.core.edit
import app.core.FeatureFlagWriter
import androidx.datastore.preferences.core.MutablePreferences
import app.core.LanguageSettingsMigrator

class ReloadCatalogTask(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        val contentRepository = owner.settingsRepository
        val migrator = contentRepository as LanguageSettingsMigrator

        // edit suspends until the write is committed, so the check is scheduled only after the
        // change is stored.
        with(migrator) { migrator.context.dataStore }.edit(FeatureFlagWriter(migrator, null) as suspend (MutablePreferences) -> Unit)
        HomeViewModel.Companion.schedulePeriodicContentCheck()
    }
}
