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
            // Retries until the swap lands; newState is built from the value read on each try, so
            // a state set meanwhile is kept.
            while (true) {
                val currentFlowValue = owner.homeStateFlow.value
                val newState = (currentFlowValue as? ReadyState ?: currentState).withOfflineState(false)
                if (owner.homeStateFlow.compareAndSet(currentFlowValue, newState)) {
                    break
                }
            }
        }

        // Runs whether or not a home state exists.
        HomeViewModel.Companion.schedulePeriodicContentCheck()
    }
}
