package app.content

import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey

internal class LoadContentCoroutine(
    private val viewModel: WordsPhrasesViewModel,
    private val scope: CoroutineScope,
    private val key: ContentKey
) {
    suspend operator fun invoke() {
        val documentStore = (ScopeHolder.instance().registry as ScopeRegistry).rootScope
            .resolve(null, null, DocumentStore::class) as DocumentStore

        // Recorded per key before collection starts, so a second load for the same key replaces
        // the earlier entry.
        viewModel.pendingLoads[key] = documentStore

        ComparisonKt.observeContent(documentStore, scope, key)
            .collect(ContentActionHandler(viewModel, 0, key))
    }
}
