package app.category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Same load as launchLoadContinuation, without reading the loaded flag first.
 */
public suspend fun runLoadContinuation(viewModel: SceneViewModel) {
    viewModel.dispatchers()
    withContext(Dispatchers.Default, SceneLoadCoroutine(viewModel, null) as suspend CoroutineScope.() -> Any?)
}
