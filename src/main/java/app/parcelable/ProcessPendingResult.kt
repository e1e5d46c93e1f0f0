package app.parcelable

import app.audio.AudioFilePlaybackMetaData
import app.audio.AudioFilePlaybackMetaDataFactory
import app.audio.AudioStateEvent
import app.messages.SnackbarModalMessageFactory
import app.search.ElementResult
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Plays the audio of a search result's element (the search screen's onPlayAudioForElement,
 * EventDispatchFunction kind 5, launched in the view model's scope).
 */
class ProcessPendingResult(
    val viewModel: SearchViewModel,
    val filter: ElementResult,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = filter.elementPairView
        val pendingResult: AudioFilePlaybackMetaData? =
            withContext(Dispatchers.Default) { AudioFilePlaybackMetaDataFactory.createGlobalMetaData(result, false) }
        // Nothing loaded: the UI state is left unchanged.
        if (pendingResult == null) {
            return
        }
        // A file only on the server while offline is not played; the connect-to-internet message
        // shows instead.
        if (pendingResult.isLocalOnly()) {
            val currentState = viewModel.readyState()
            val newState = currentState.showModalMessage(SnackbarModalMessageFactory.createConnectInternetMessage(currentState.primaryLanguageStrings))
            viewModel.uiStateFlow.update { newState }
            return
        }
        // Each playback state change is shown on the results of that element.
        pendingResult.loadMedia(pendingResult.createPlayer { event -> showAudioState(event as AudioStateEvent); Unit })
    }

    /** Results whose element is the event's media get its playback state (mask 24575: results only). */
    private fun showAudioState(event: AudioStateEvent) {
        val state = org.jw.jwlanguage.service.audio.AudioServiceState.valueOf(event.audioServiceState.name)
        viewModel.updateUiStateWith { current ->
            val results = current.searchResultsToDisplay.map {
                if (it is ElementResult && it.elementItem.elementId == event.mediaId) it.copyWith(state) else it
            }.toImmutableList()
            SearchReadyState.copyWith(current, null, null, null, false, false, null, false, null, null, null, null, null, results, null, 24575)
        }
    }
}
