package app.pictures

import app.content.ContentActionHandler
import app.content.uninstall.DocumentStore
import app.flow.documentFlow
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey

internal class ContentKeyLoad(
  private val viewModel: PicturesViewModel,
  private val key: ContentKey
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val documentStore = viewModel.get<DocumentStore>()
    // Registered under this key before collection starts.
    viewModel.documentStores.put(key, documentStore)
    val progressFlow = documentFlow(documentStore, scope, key)
    val collector = ContentActionHandler(viewModel, 1, key)
    // Suspends until this key's document flow ends or the scope is cancelled.
    progressFlow.collect(collector)
  }
}
