/*
 * Runs on the default dispatcher. It stores the result of readFeatureAcknowledgedScenes from the
 * Koin-bound repository in viewModel.isLoaded, then runs SceneLoadCoroutine, so the load starts
 * only after that value is set.
 */
package app.category

import kotlinx.coroutines.CoroutineScope
import app.core.LanguageSettingsMigrator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchLoadContinuation(private val viewModel: SceneViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {

    withContext(Dispatchers.Default) {
        // The cast on the next line throws ClassCastException if the bound repository is not a
        // LanguageSettingsMigrator.
        val repository = org.koin.java.KoinJavaComponent.get<app.core.ContentRepository>(app.core.ContentRepository::class.java)
        (repository as LanguageSettingsMigrator).readFeatureAcknowledgedScenes().let { result -> viewModel.isLoaded = result }
        withContext(Dispatchers.Default, SceneLoadCoroutine(viewModel, null) as suspend CoroutineScope.() -> Any?)
    }
  }
}
