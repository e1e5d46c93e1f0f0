/*
 * Loads the stored content version into the manager's contentVersion flow, then restores the
 * stored update state. Any exception while reading leaves the state IDLE. It runs once and
 * returns.
 */
package app.elbenix

import app.core.LanguageSettingsMigrator
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import kotlinx.coroutines.flow.update

class StateObserverCoroutine(private val contentUpdateManager: ContentUpdateManager) {

    suspend fun observeContentVersionState() {
        try {
            // update overwrites the value with the stored version whatever it currently holds.
            contentUpdateManager.contentVersion.update {
                (contentUpdateManager.getContentRepository() as LanguageSettingsMigrator).readContentVersion()
            }
            val storedState =
                (contentUpdateManager.getContentRepository() as LanguageSettingsMigrator).readContentUpdateState()
            // states with ordinal 1 to 3 are reset to IDLE
            val contentUpdateState =
                if (storedState.ordinal > 0 && storedState.ordinal <= 3) ContentUpdateState.IDLE else storedState
            contentUpdateManager.setUpdateState(contentUpdateState)
        } catch (e: Exception) {
            // on any failure the update state falls back to IDLE
            contentUpdateManager.setUpdateState(ContentUpdateState.IDLE)
        }
    }
}
