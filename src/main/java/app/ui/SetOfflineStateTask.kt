package app.ui

import androidx.datastore.preferences.core.edit
import app.core.LanguageSettingsMigrator
import app.settings.OfflinePreferencesEdit

class SetOfflineStateTask(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        val contentRepository = owner.settingsRepository
        val migrator = contentRepository as LanguageSettingsMigrator

        // Persisted first, and unlike clearing, no periodic content check is scheduled.
        migrator.dataStore(migrator.context()).edit(OfflinePreferencesEdit(migrator, null))

        val state = owner.getHomeState()
        if (state != null) {
            val newState = state.withOfflineState(true)
            // Retries until the swap lands, and newState overwrites any value set meanwhile.
            while (true) {
                val currentFlowValue = owner.homeStateFlow.value
                if (owner.homeStateFlow.compareAndSet(currentFlowValue, newState)) {
                    break
                }
            }
        }
    }
}
