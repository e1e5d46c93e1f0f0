package app.player.coroutines;

import app.messages.AlertModalMessage;
import g9.m0_2;
import r7.A_2;

/**
 * Coroutine step run for each alert the view model's modal message flow emits. It puts that alert
 * into the ready state.
 */
public final class MessageCollector extends x7.i_2 implements E7.n_2 {
    public Object message;
    public final UserCollectionsViewModel viewModel;

    public MessageCollector(UserCollectionsViewModel userCollectionsViewModel, v7.d_2 continuation) {
        super(2, continuation);
        this.viewModel = userCollectionsViewModel;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        MessageCollector collector = (MessageCollector) q((AlertModalMessage) obj, (v7.d_2) obj2);
        A_2 unit = A_2.a;
        collector.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object obj, v7.d_2 continuation) {
        // A fresh instance is made per emission, holding that emission's alert.
        MessageCollector collector = new MessageCollector(this.viewModel, continuation);
        collector.message = obj;
        return collector;
    }

    @Override
    public final Object t(Object obj) {
        r7.a_2.e(obj);
        AlertModalMessage alertModalMessage = (AlertModalMessage) this.message;
        Object value = this.viewModel.getState().getValue();
        // Alerts that arrive while the state is not ready are dropped.
        if (!(value instanceof ReadyState)) {
            value = null;
        }
        ReadyState readyState2 = (ReadyState) value;
        if (readyState2 != null) {
            // Only the message changes. Strings, collections and the overlay flag are kept.
            ReadyState withMessage = readyState2.withMessage(alertModalMessage);
            m0_2 atomicStateRef;
            Object value2;
            // retry until the state swap succeeds
            do {
                atomicStateRef = this.viewModel.uiState;
                value2 = atomicStateRef.getValue();
            } while (!atomicStateRef.j(value2, withMessage));
        }
        return A_2.a;
    }
}
