/*
 * Applies each emitted ContentState to the document held by PhraseDocumentViewModel. invoke builds
 * a fresh copy through create that carries the status. invokeSuspend copies the latest ReadyState
 * with that status and swaps it into documentStateFlow by compare-and-set. If the view model has
 * no current document, the status is dropped.
 */
package app.content;

import app.downloads.ContentState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

// Applies a new content status to the current document state
public final class ContentStatusUpdater extends SuspendLambda implements Function2<ContentState, Continuation<? super Unit>, Object> {
    /**
     * The emitted ContentState, stored by create before invokeSuspend reads it.
     */
    public Object status;
    public final PhraseDocumentViewModel viewModel;

    public ContentStatusUpdater(PhraseDocumentViewModel phraseDocumentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = phraseDocumentViewModel;
    }

    @Override
    public final Object invoke(ContentState contentState, Continuation<? super Unit> continuation) {
        return ((ContentStatusUpdater) create(contentState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContentStatusUpdater contentStatusUpdater = new ContentStatusUpdater(this.viewModel, continuation);
        contentStatusUpdater.status = obj;
        return contentStatusUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContentState contentState = (ContentState) this.status;
        PhraseDocumentViewModel phraseDocumentViewModel = this.viewModel;
        ReadyState currentDocument = phraseDocumentViewModel.getCurrentDocument();
        // A null current document means there is nothing to update, so the status is ignored
        // rather than a document being created.
        if (currentDocument != null) {
            ReadyState readyState;
            // Atomically replace the current document state
            MutableStateFlow stateFlow;
            Object previous;
            // The replacement is built from the value read on each try, so a state set meanwhile
            // is kept.
            do {
                stateFlow = phraseDocumentViewModel.documentStateFlow;
                previous = stateFlow.getValue();
                // If the flow holds something other than a ReadyState, the getCurrentDocument
                // snapshot is used as the base instead, so that value is replaced by a ReadyState.
                readyState = ReadyState.copy(previous instanceof ReadyState ? (ReadyState) previous : currentDocument, null, null, contentState, null, null, false, false, null, null, false, 8187);
            } while (!stateFlow.compareAndSet(previous, readyState));
        }
        return Unit.INSTANCE;
    }
}
