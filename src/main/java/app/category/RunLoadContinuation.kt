package app.category

import d9.I_2
import kotlinx.coroutines.withContext

/**
 * Same load as launchLoadContinuation, without reading the loaded flag first.
 */
public suspend fun runLoadContinuation(viewModel: SceneViewModel) {
    viewModel.dispatchers()
    withContext(I_2.a, SceneLoadCoroutine(viewModel))
}
