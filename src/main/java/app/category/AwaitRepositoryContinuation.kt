package app.category

import app.core.LanguageSettingsMigrator
import app.core.SetFlagSuspend
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

public suspend fun awaitRepositoryContinuation(viewModel: SceneViewModel) {
    // Throws ClassCastException unless the repository also implements LanguageSettingsMigrator.
    val repository = (viewModel.`repository$delegate` as Lazy<*>).value as LanguageSettingsMigrator
    with(repository) {
        context.dataStore.edit(SetFlagSuspend(repository, null) as suspend (MutablePreferences) -> Unit)
    }
}
