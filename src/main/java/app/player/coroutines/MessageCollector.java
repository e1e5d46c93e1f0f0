/*
 * Puts each received alert message into the screen's ready state. invoke makes a fresh collector
 * holding the message through create, then runs invokeSuspend at once. That step reads the view
 * model's state and, only if it is a ReadyState, swaps a copy carrying the message into uiState
 * with a compare-and-set loop. In any other state the message is dropped.
 */
package app.player.coroutines;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import app.messages.AlertModalMessage;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only on instances made by create; the template built by the view model keeps it null.
     */
    public Object message;
    public final UserCollectionsViewModel viewModel;

    public MessageCollector(UserCollectionsViewModel userCollectionsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userCollectionsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per message, so the shared template's message field is never written.
        MessageCollector collector = (MessageCollector) create((AlertModalMessage) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MessageCollector collector = new MessageCollector(this.viewModel, continuation);
        collector.message = obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if the resumed result is a failure; a successful value is not used.
        ResultKt.throwOnFailure(obj);
        AlertModalMessage alertModalMessage = (AlertModalMessage) this.message;
        Object value = this.viewModel.getState().getValue();
        if (!(value instanceof ReadyState)) {
            // Loading and empty-collection states become null here, so the message is ignored.
            value = null;
        }
        ReadyState readyState2 = (ReadyState) value;
        if (readyState2 != null) {
            // The new state is computed once, before the loop, and each retry writes that same
            // value whatever uiState then holds.
            ReadyState withMessage = readyState2.withMessage(alertModalMessage);
            MutableStateFlow atomicStateRef;
            Object value2;
            // retry until the state swap succeeds
            do {
                atomicStateRef = this.viewModel.uiState;
                value2 = atomicStateRef.getValue();
            } while (!atomicStateRef.compareAndSet(value2, withMessage));
        }
        return Unit.INSTANCE;
    }
}
