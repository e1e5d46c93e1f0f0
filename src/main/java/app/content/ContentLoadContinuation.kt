/*
 * Runs as a coroutine block that starts one document load through ServiceLocator.load, keyed by
 * the ready state's content key and document name, with the view model's callbacks wired in.
 */
package app.content

import app.deckbuilder.ServiceLocator
import app.downloads2.ActivityMode
import app.shared.CompositeStrategy

internal class ContentLoadContinuation(private val uiState: ReadyState, private val document: ActivityMode, private val viewModel: PhraseDocumentViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // The arguments are positional, so their order must match load's parameters; the callbacks
    // differ only by number and CompositeStrategy also gets the state.
    ServiceLocator.load(
        uiState.contentStatus.contentKey,
        uiState.documentName,
        document,
        ViewModelCallback(viewModel, 3),
        ViewModelCallback(viewModel, 4),
        CompositeStrategy(viewModel, 12, uiState),
        ViewModelCallback(viewModel, 5),
        ViewModelCallback(viewModel, 6),
    )
}
}
