package app.ui

import androidx.datastore.preferences.core.edit
import app.core.LanguageSettingsMigrator
import app.core.TimestampWriter
import androidx.datastore.preferences.core.MutablePreferences

class SetOfflineStateTask(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        val contentRepository = owner.settingsRepository
        val migrator = contentRepository as LanguageSettingsMigrator

        // Persisted first, and unlike clearing, no periodic content check is scheduled.
        with(migrator) { migrator.context.dataStore }.edit(TimestampWriter(migrator, null) as suspend (MutablePreferences) -> Unit)

        val state = owner.getHomeState()
        if (state != null) {
            // The alert was already cleared by the caller; the state is set again without it.
            // Retries until the swap lands; newState is built from the value read on each try, so
            // a state set meanwhile is kept.
            while (true) {
                val currentFlowValue = owner.homeStateFlow.value
                val newState = (currentFlowValue as? ReadyState ?: state).clearModalMessage()
                if (owner.homeStateFlow.compareAndSet(currentFlowValue, newState)) {
                    break
                }
            }
        }
    }
}
