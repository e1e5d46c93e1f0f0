package app.elbenix

import app.core.LanguageSettingsMigrator
import app.core.SetEnumNameSuspend
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ui.ContentUpdateState

/**
 * The save step ContentUpdateManager.setUpdateState launches after a state change: stores [state]
 * in the settings DataStore unless the stored value already matches it.
 */
@Suppress("FunctionName")
internal fun LanguageSaveFlowCoroutine(
    state: ContentUpdateState,
    manager: ContentUpdateManager,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    val settings = manager.getContentRepository() as LanguageSettingsMigrator
    if (settings.readContentUpdateState() != state) {
        @Suppress("UNCHECKED_CAST")
        with(settings) { settings.context.dataStore.edit(SetEnumNameSuspend(settings, state, null) as suspend (MutablePreferences) -> Unit) }
    }
}
