package app.category

import app.core.LanguageSettingsMigrator
import app.core.SetFlagSuspend
import app.ui.common.UiHelpers

public suspend fun awaitRepositoryContinuation(viewModel: SceneViewModel) {
    // Throws ClassCastException unless the repository also implements LanguageSettingsMigrator.
    val repository = (viewModel.`repository$delegate` as Lazy<*>).value as LanguageSettingsMigrator
    UiHelpers.runSuspendAction(
        repository.getLanguageSettingsStore(repository.getContext()),
        SetFlagSuspend(repository)
    )
}
