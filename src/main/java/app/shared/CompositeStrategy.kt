package app.shared

import app.content.PhraseDocumentViewModel
import app.content.ReadyState
import app.messages.ConfirmationMessageFactory
import app.messages.LegacyUserConfirmationMessage
import app.messages.ModalMessage
import kotlinx.coroutines.flow.update

/**
 * The "some media is missing" answer of ServiceLocator.load for the phrase document screen
 * (ContentLoadContinuation builds it with kind 12, the only kind). The deck id is kept in the view
 * model's pendingDeckId and the screen's own "proceed to the audio lesson" modal is shown on the current
 * document, in the strings of the document state the launch started from; the legacy message is
 * not shown.
 */
class CompositeStrategy(
    private val viewModel: PhraseDocumentViewModel,
    private val kind: Int,
    private val state: ReadyState,
) : (LegacyUserConfirmationMessage, Int) -> Unit {

    override fun invoke(message: LegacyUserConfirmationMessage, deckId: Int) {
        check(kind == 12) { "CompositeStrategy kind $kind" }
        viewModel.pendingDeckId = deckId
        val current = viewModel.getCurrentDocument() ?: return
        val updated = current.showModal(
            ConfirmationMessageFactory.createProceedToGaldaRaMessage(ModalMessage.Companion, state.primaryLanguageLocalizedStrings))
        viewModel.documentStateFlow.update { updated }
    }
}
