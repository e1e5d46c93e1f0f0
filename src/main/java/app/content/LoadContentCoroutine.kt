/*
 * Gets a DocumentStore from Koin, records it in pendingLoads under the key, then collects that
 * store's flow for the key through a ContentActionHandler.
 */
package app.content

import app.content.uninstall.DocumentStore
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent
import org.jw.jwlanguage.data.model.ContentKey

internal class LoadContentCoroutine(
    private val viewModel: WordsPhrasesViewModel,
    private val scope: CoroutineScope,
    private val key: ContentKey
) {
    suspend operator fun invoke() {
        val documentStore = KoinJavaComponent.get<DocumentStore>(DocumentStore::class.java)

        // This is recorded before observe so the entry exists for the whole collection; a second
        // load for the same key replaces the earlier store.
        viewModel.pendingLoads[key] = documentStore

        documentStore.observe(scope, key)
            .collect(ContentActionHandler(viewModel, 0, key))
    }
}
