/*
 * Handles a tap on an item in a phrase document. The item's playback data and analytics event load
 * on the IO dispatcher. A local-only item then shows the connect-to-internet modal; any other item
 * queues its analytics and starts playback.
 */
package app.content

import app.messages.SnackbarModalMessageFactory
import app.analytics2.ElementPlayedAnalytics
import app.audio.AudioFilePlaybackMetaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class ItemSelectContinuation(private val viewModel: PhraseDocumentViewModel, private val itemId: String, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // DocumentLoader runs off the main thread and returns a pair: the playback metadata first,
        // an optional analytics event second.
        val pair = withContext(viewModel.getDispatchers().io, DocumentLoader(viewModel, itemId, null) as suspend CoroutineScope.() -> Pair<AudioFilePlaybackMetaData?, ElementPlayedAnalytics?>)
        // Without metadata there is nothing to play or report, so the tap ends here.
        val item = pair.first ?: return
        if (item.isLocalOnly()) {
            // With no current document there is no state to show the modal in, and nothing
            // happens.
            viewModel.getCurrentDocument()?.let { currentDocument ->
                val connectMessage =
                    SnackbarModalMessageFactory.createConnectInternetMessage(currentDocument.primaryLanguageLocalizedStrings)
                val newState = currentDocument.showModal(connectMessage)
                viewModel.documentStateFlow.update { newState }
            }
        } else {
            pair.second?.let { analyticsEvent ->
                viewModel.settingsState.value.enqueue(analyticsEvent)
            }
            item.loadMedia(item.createPlayer(ViewModelCallback(viewModel, 7)))
        }
    }
}
