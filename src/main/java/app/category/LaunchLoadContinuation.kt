package app.category

import kotlinx.coroutines.CoroutineScope
import app.core.LanguageSettingsMigrator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun launchLoadContinuation(viewModel: SceneViewModel) {
    viewModel.dispatchers()

    withContext(Dispatchers.Default) {
        val repository = viewModel.repository()
        (repository as LanguageSettingsMigrator).readLoadedFlag().let { result -> viewModel.isLoaded = result }
        viewModel.dispatchers()
        withContext(Dispatchers.Default, SceneLoadCoroutine(viewModel, null) as suspend CoroutineScope.() -> Any?)
    }
}
