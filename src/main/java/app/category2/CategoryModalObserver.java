/*
 * Coroutine step that takes each AlertModalMessage emitted by the category flow and shows it by
 * writing a ReadyState that carries the message. create copies the message into a fresh instance
 * and invokeSuspend does the write; when the screen is not in ReadyState the message is dropped.
 */
package app.category2;

import app.messages.AlertModalMessage;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CategoryModalObserver extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create before invokeSuspend runs; it holds the AlertModalMessage being handled.
     */
    public Object message;

    public final CategoryViewModel viewModel;

    public CategoryModalObserver(CategoryViewModel categoryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create, so one observer object can serve every
        // emission without sharing the message field.
        return ((CategoryModalObserver) create((AlertModalMessage) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CategoryModalObserver categoryModalObserver = new CategoryModalObserver(this.viewModel, continuation);
        categoryModalObserver.message = obj;
        return categoryModalObserver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        AlertModalMessage alertModalMessage = (AlertModalMessage) this.message;
        CategoryViewModel categoryViewModel = this.viewModel;
        Object value = categoryViewModel.getUiState().getValue();
        ReadyState readyState;
        if (value instanceof ReadyState) {
            readyState = (ReadyState) value;
        } else {
            readyState = null;
        }
        if (readyState != null) {
            ReadyState updated = readyState.showModalMessage(alertModalMessage);
            MutableStateFlow uiState;
            Object current;
            // Retry until the state is replaced atomically
            do {
                // The updated state is built once from the snapshot and is written even if the
                // value changed after the read.
                uiState = categoryViewModel.uiState;
                current = uiState.getValue();
            } while (!uiState.compareAndSet(current, updated));
        }
        return Unit.INSTANCE;
    }
}
