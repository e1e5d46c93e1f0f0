package app.content

import app.settings.events.SettingsEventHandler
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey

internal class LoadPublicationCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: SearchViewModel,
    private val key: ContentKey
) {
    suspend operator fun invoke() {
        // The store is saved on the view model through also before observeContent receives it, so
        // it is set before any event reaches the handler.
        ComparisonKt.observeContent(
            ((ScopeHolder.instance().registry as ScopeRegistry).rootScope
                .resolve(null, null, DocumentStore::class) as DocumentStore).also { viewModel.documentStore = it },
            scope,
            key
        ).collect(SettingsEventHandler(1, viewModel))
    }
}
