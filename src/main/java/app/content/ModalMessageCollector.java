/*
 * Suspend lambda run once per emitted AlertModalMessage: create captures the message on a fresh
 * instance, and invokeSuspend builds a copy of the view model's current screen state carrying that
 * message and writes it into the view model's uiState flow with compareAndSet.
 */
package app.content;

import app.messages.AlertModalMessage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ModalMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object latestValue;
    public final WordsPhrasesViewModel viewModel;

    public ModalMessageCollector(WordsPhrasesViewModel wordsPhrasesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = wordsPhrasesViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object alertModalMessage, Object continuation) {
        return ((ModalMessageCollector) create((AlertModalMessage) alertModalMessage, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ModalMessageCollector collector = new ModalMessageCollector(this.viewModel, continuation);
        // Keeping the emitted value on the new instance, not on this one, gives each emission its
        // own copy.
        collector.latestValue = obj;
        return collector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ReadyDownloadedScreenState currentState = this.viewModel.getCurrentState();
        // With no current state the message is dropped and nothing is written.
        if (currentState != null) {
            // The new state is built once here, before the loop; each retry only re-reads uiState
            // so that compareAndSet compares against its latest value.
            ReadyDownloadedScreenState readyDownloadedScreenState = currentState.withModalMessage((AlertModalMessage) this.latestValue);
            MutableStateFlow stateFlow;
            Object value;
            // Retry until the new state is published without a concurrent overwrite
            do {
                stateFlow = this.viewModel.uiState;
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, readyDownloadedScreenState));
        }
        return Unit.INSTANCE;
    }
}
