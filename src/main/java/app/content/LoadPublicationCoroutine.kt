package app.content

import app.content.uninstall.DocumentStore
import app.settings.events.SettingsEventHandler
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.java.KoinJavaComponent

internal class LoadPublicationCoroutine(
    private val viewModel: SearchViewModel,
    private val key: ContentKey,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The store is saved on the view model through also before observe is called, so
        // it is set before any event reaches the handler.
        KoinJavaComponent.get<DocumentStore>(DocumentStore::class.java).also { viewModel.state = it }
            .observe(scope, key)
            .collect(SettingsEventHandler(1, viewModel))
    }
}
