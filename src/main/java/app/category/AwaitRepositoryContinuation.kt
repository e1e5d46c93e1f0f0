package app.category

import app.core.LanguageSettingsMigrator
import app.core.SetFlagSuspend
import app.ui.common.UiHelpers

public suspend fun awaitRepositoryContinuation(viewModel: SceneViewModel) {
    // Throws ClassCastException unless the repository also implements LanguageSettingsMigrator.
    val repository = (viewModel.`repository$delegate` as Lazy<*>).value as LanguageSettingsMigrator
    with(repository) {
        androidx.datastore.preferences.core.edit(context.dataStore, SetFlagSuspend(repository, null) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
    }
}
