/*
 * Registers a DocumentStore under the content key in pendingItems. It then collects that store's
 * flow for the key into a ContentActionHandler tagged 1.
 */
package app.pictures

import app.content.ContentActionHandler
import app.content.uninstall.DocumentStore
import org.koin.core.component.get
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey

internal class ContentKeyLoad(
  private val viewModel: PicturesViewModel,
  private val key: ContentKey,
  continuation: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val documentStore = viewModel.get<DocumentStore>()
    viewModel.pendingItems.put(key, documentStore)
    val progressFlow = documentStore.observe(scope, key)
    val collector = ContentActionHandler(viewModel, 1, key)
    // collect suspends until the flow ends or the scope is cancelled.
    progressFlow.collect(collector)
  }
}
