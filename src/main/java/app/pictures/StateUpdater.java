/*
 * Suspend lambda that shows each received AlertModalMessage on the current DocumentState of a
 * PictureDocumentViewModel. create stores the message in L$0 on a new instance, and invokeSuspend
 * builds the updated state and swaps it into uiState with a compareAndSet loop. When
 * getDocumentState() returns null the flow is left alone, and invoke always returns Unit.
 */
package app.pictures;

import app.messages.AlertModalMessage;

public final class StateUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final PictureDocumentViewModel this$0;

    public StateUpdater(PictureDocumentViewModel pictureDocumentViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = pictureDocumentViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming value must be an AlertModalMessage, or this cast throws ClassCastException.
        StateUpdater stateUpdater = (StateUpdater) create((AlertModalMessage) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        stateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        StateUpdater stateUpdater = new StateUpdater(this.this$0, continuation);
        stateUpdater.L$0 = obj;
        return stateUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AlertModalMessage alertModalMessage = (AlertModalMessage) this.L$0;
        PictureDocumentViewModel pictureDocumentViewModel = this.this$0;
        DocumentState documentState = pictureDocumentViewModel.getDocumentState();
        if (documentState != null) {
            // The updated state is built once from the state read above. The loop below retries
            // only the swap, so whatever value the flow holds at swap time is replaced by this
            // one.
            DocumentState updatedState = documentState.showModalMessage(alertModalMessage);
            kotlinx.coroutines.flow.MutableStateFlow stateFlow;
            Object value;
            do {
                stateFlow = pictureDocumentViewModel.uiState;
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, updatedState));
        }
        return kotlin.Unit.INSTANCE;
    }
}
