/*
 * Ignores its argument and runs SceneLoadCoroutine for the view model on the default dispatcher,
 * suspending until it completes.
 */
package app.category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RunLoadContinuation(private val viewModel: SceneViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (Any?) -> Unit {
  override suspend fun invoke(value: Any?) {
    withContext(Dispatchers.Default, SceneLoadCoroutine(viewModel, null) as suspend CoroutineScope.() -> Any?)
  }
}
