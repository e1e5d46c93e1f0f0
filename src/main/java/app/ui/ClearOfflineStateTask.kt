package app.ui

import androidx.datastore.preferences.core.edit
import app.core.LanguageSettingsMigrator
import app.settings.OfflinePreferencesEdit

class ClearOfflineStateTask(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        val contentRepository = owner.settingsRepository
        val migrator = contentRepository as LanguageSettingsMigrator

        val context = migrator.context()
        // Written before the in-memory state, so the flag persists even without a home state.
        migrator.dataStore(context).edit(OfflinePreferencesEdit(migrator, null))

        val currentState = owner.getHomeState()
        if (currentState != null) {
            val newState = currentState.withOfflineState(false)
            // Retries until the swap lands, and newState is built once, so it replaces any value
            // set meanwhile.
            while (true) {
                val currentFlowValue = owner.homeStateFlow.value
                if (owner.homeStateFlow.compareAndSet(currentFlowValue, newState)) {
                    break
                }
            }
        }

        // Runs whether or not a home state exists.
        HomeViewModel.Companion.schedulePeriodicContentCheck()
    }
}
