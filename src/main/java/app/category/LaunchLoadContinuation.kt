package app.category

import app.core.LanguageSettingsMigrator
import d9.I_2
import kotlinx.coroutines.withContext

public suspend fun launchLoadContinuation(viewModel: SceneViewModel) {
    viewModel.dispatchers()

    withContext(I_2.a) {
        val repository = viewModel.repository()
        (repository as LanguageSettingsMigrator).readLoadedFlag().let { result -> viewModel.isLoaded = result }
        viewModel.dispatchers()
        withContext(I_2.a, SceneLoadCoroutine(viewModel))
    }
}
