/*
 * Shows each emitted AlertModalMessage on the document held by PhraseDocumentViewModel. invoke
 * builds a fresh copy through create that carries the message. invokeSuspend applies showModal to
 * the latest ReadyState and swaps the result into documentStateFlow by compare-and-set. With no
 * current document, the message is dropped and nothing is written.
 */
package app.content;

import app.messages.AlertModalMessage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

// Shows a received modal message on the current document state
public final class ItemStatusUpdater extends SuspendLambda implements Function2<AlertModalMessage, Continuation<? super Unit>, Object> {
    /**
     * The emitted message, stored by create for invokeSuspend.
     */
    public Object item;
    public final PhraseDocumentViewModel viewModel;

    public ItemStatusUpdater(PhraseDocumentViewModel phraseDocumentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = phraseDocumentViewModel;
    }

    @Override
    public final Object invoke(AlertModalMessage alertModalMessage, Continuation<? super Unit> continuation) {
        return ((ItemStatusUpdater) create(alertModalMessage, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ItemStatusUpdater itemStatusUpdater = new ItemStatusUpdater(this.viewModel, continuation);
        itemStatusUpdater.item = obj;
        return itemStatusUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure; the resumed value itself is otherwise unused.
        ResultKt.throwOnFailure(obj);
        AlertModalMessage alertModalMessage = (AlertModalMessage) this.item;
        PhraseDocumentViewModel phraseDocumentViewModel = this.viewModel;
        ReadyState currentDocument = phraseDocumentViewModel.getCurrentDocument();
        if (currentDocument != null) {
            // Built from the value read on each try, so a state set meanwhile is kept.
            ReadyState readyStateShowModal;
            // Atomically replace the current document state
            MutableStateFlow stateFlow;
            Object previous;
            do {
                stateFlow = phraseDocumentViewModel.documentStateFlow;
                previous = stateFlow.getValue();
                // When the flow holds something other than a ReadyState, the modal is applied to
                // the getCurrentDocument snapshot instead, and that result replaces the flow's
                // value.
                readyStateShowModal = (previous instanceof ReadyState ? (ReadyState) previous : currentDocument).showModal(alertModalMessage);
            } while (!stateFlow.compareAndSet(previous, readyStateShowModal));
        }
        return Unit.INSTANCE;
    }
}
